/*
 * Runs one small deferred job, chosen by the integer kind, against a target object and a payload
 * whose types depend on that kind. The jobs are: building an identifier map for a callback,
 * fetching the audio service, running a command with error logging, mirroring a value to a
 * foreground handler, registering and classifying connectivity, releasing a wake lock on a helper
 * thread, forwarding video and decoder events to the player and analytics, delivering credential
 * results or errors, merging playback info updates, and forwarding media metrics to a playback
 * session. run() casts target and payload according to kind without checks, so every construction
 * must pair a kind with exactly the types its case expects, or a ClassCastException follows. Kind
 * 4 registers a receiver, and kind 6 starts a thread that runs a kind 7 task of this same class.
 */
package app.task;

import a0.GetCredentialResponse;

import app.bridge.VideoSize;
import app.bridge.PluginBridge;
import app.bridge.TrackFormat;
import app.bridge.Period;
import app.bridge.Timeline;

import app.util.SharedHolder;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import b1.j_2;

import b8.SdkLogger;

import billing.callbacks.IdentifiersCallback;

import kotlin.Pair;

import d1.HandlerWrapper;
import d1.ConditionVariable;
import d1.WakeLockManager;
import d1.DisplayInfoCallback;

import d2.VideoSink;
import d2.VideoEventDispatcher;

import db.Maps;

import task.MediaSourceHolderSnapshot;
import task.PlayerImpl;
import task.DecoderReuseEvaluation;
import task.PlaybackInfo;
import task.PlaybackInfoUpdate;

import analytics.MediaMetricsListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import p8.DeviceVersionAttribute;
import p8.IpAttribute;

import kotlin.jvm.internal.Ref;

import util.LongArrays;

public final class DispatchTask implements Runnable {
    /**
     * Branch selector for run(); values 0 to 28 have their own case, and every other value falls
     * to the default sign-in error branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in the case selected
     * by kind.
     */
    public final Object target;
    /**
     * Second argument for the branch, such as an event, callback, flag, update or exception; like
     * target it is cast without a check.
     */
    public final Object payload;

    /**
     * Fixes kind to 11, the branch that stores payload as the player's video format and then sends
     * analytics event 1017.
     */
    public DispatchTask(VideoEventDispatcher target, TrackFormat payload, DecoderReuseEvaluation tag) {
        this.kind = 11;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 0, the branch that builds the identifier map from the application and hands it
     * to the callback.
     */
    public DispatchTask(PluginBridge tag, Application target, IdentifiersCallback payload) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    /**
     * General form used for every other kind; the caller must choose target and payload types that
     * the matching case casts to.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case ends in its own return, so no branch runs on into the next one.
        switch (this.kind) {
            case 0: {
                Application application = (Application) this.target;
                IdentifiersCallback callback = (IdentifiersCallback) this.payload;
                // The app user id becomes the value for GpsAdIdAttribute's backend key, while the
                // other two keys get the literal string "true".
                String appUserId = PluginBridge.getAppUserId(application);
                String firstKey = p8.GpsAdIdAttribute.INSTANCE.backendKey;
                String secondKey = IpAttribute.INSTANCE.backendKey;
                String thirdKey = DeviceVersionAttribute.INSTANCE.backendKey;
                Pair[] pairs = {new Pair(firstKey, appUserId), new Pair(secondKey, "true"), new Pair(thirdKey, "true")};
                // Maps.mapOf builds the map from the three pairs, and p5.a_2.withoutNullValues is
                // applied before the callback is invoked on whatever thread runs this task.
                callback.onIdentifiers(p5.a_2.withoutNullValues(Maps.mapOf(pairs)));
                return;
            }
            case 1: {
                Context context = (Context) this.target;
                ConditionVariable listener = (ConditionVariable) this.payload;
                // The static field is assigned before the listener is called, so it is already set
                // when listener.open() runs.
                j_2.audioManager = (AudioManager) context.getSystemService("audio");
                listener.open();
                return;
            }
            case 2: {
                Runnable runnable = (Runnable) this.target;
                SharedHolder owner = (SharedHolder) this.payload;
                // Any Throwable from the command, errors included, is caught, so it never
                // propagates out of run(); it is logged and then handed in a b8.RethrowTask to the
                // Handler in owner.held.
                try {
                    runnable.run();
                } catch (Throwable th) {
                    SdkLogger.INSTANCE.error("Exception running command: " + th, null);
                    Handler handler = (Handler) owner.held;
                    // When owner.held is null the failure goes no further than the log call.
                    if (handler != null) {
                        handler.post(new b8.RethrowTask(th, 0));
                    }
                }
                return;
            }
            case 3: {
                d1.MirroredState holder = (d1.MirroredState) this.target;
                // The new value is stored in holder.backgroundValue even when the update is not posted below.
                Object apply = holder.backgroundValue = ((functions.Mapper) this.payload).apply(holder.backgroundValue);
                d1.ForegroundStateUpdate update = new d1.ForegroundStateUpdate(holder, apply, 1);
                HandlerWrapper handler = holder.foregroundHandler;
                // The update is posted only while the foreground looper's thread is alive; after
                // that thread has ended the update is dropped.
                if (handler.handler.getLooper().getThread().isAlive()) {
                    handler.post(update);
                }
                return;
            }
            case 4: {
                d1.NetworkTypeObserver monitor = (d1.NetworkTypeObserver) this.target;
                Context context = (Context) this.payload;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registers a new receiver, built with selector 0 and the monitor, for
                // CONNECTIVITY_CHANGE broadcasts on the given context.
                context.registerReceiver(new d1.ConnectivityReceiver(0, monitor), intentFilter);
                return;
            }
            case 5: {
                d1.ConnectivityReceiver receiver = (d1.ConnectivityReceiver) this.target;
                Context context = (Context) this.payload;
                d1.NetworkTypeObserver monitor = (d1.NetworkTypeObserver) receiver.observer;
                // "connectivity" is the Context.CONNECTIVITY_SERVICE key.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                int networkType;
                // The labelled block lets each classification leave with break detect, so exactly
                // one value is assigned before the reporting step after the block.
                detect:
                {
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException unused) {
                            networkType = 0;
                            break detect;
                        }
                        // No active network, or one that is not connected, gives 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                            break detect;
                        }
                        // getType() values 0, 4 and 5 (TYPE_MOBILE, TYPE_MOBILE_DUN,
                        // TYPE_MOBILE_HIPRI) are refined by subtype; otherwise type 1 gives 2, 6
                        // gives 5, 9 gives 7, and any unlisted type such as 2 or 3 gives 8.
                        switch (networkInfo.getType()) {
                            case 0:
                            case 4:
                            case 5:
                                // Worked examples: subtype 1 or 2 gives 3, subtype 13 gives 5,
                                // subtype 18 gives 2, and an unlisted subtype such as 16 or 19
                                // gives 6.
                                switch (networkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break detect;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break detect;
                                    case 13:
                                        networkType = 5;
                                        break detect;
                                    case 18:
                                        networkType = 2;
                                        break detect;
                                    case 20:
                                        // Subtype 20 maps to 9 only from API 29 (Q); older
                                        // releases get 0 for it.
                                        networkType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 9 : 0;
                                        break detect;
                                    default:
                                        networkType = 6;
                                        break detect;
                                }
                            case 1:
                                networkType = 2;
                                break detect;
                            case 6:
                                networkType = 5;
                                break detect;
                            case 9:
                                networkType = 7;
                                break detect;
                            default:
                                networkType = 8;
                                break detect;
                        }
                    }
                    // Reached only when connectivityManager is null, since every path inside the
                    // if leaves the block with a break.
                    networkType = 0;
                }
                // From API 31 (S) a result of 5 is not passed straight to the monitor: a
                // DisplayInfoCallback for the monitor is registered on monitor.executor and then
                // unregistered, and only a RuntimeException during that sequence makes this code
                // report 5.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        // getClass() throws NullPointerException when no telephony service comes
                        // back, and the catch below then reports 5.
                        telephonyManager.getClass();
                        DisplayInfoCallback telephonyCallback = new DisplayInfoCallback(monitor);
                        telephonyManager.registerTelephonyCallback(monitor.executor, telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException unused) {
                        monitor.updateNetworkType(5);
                    }
                } else {
                    // All other results, and 5 on releases before API 31, go directly to the
                    // monitor.
                    monitor.updateNetworkType(networkType);
                }
                return;
            }
            case 6: {
                WakeLockManager manager = (WakeLockManager) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                SharedHolder lockHolder = manager.lockHolder;
                // getClass() makes a null lockHolder fail at once with NullPointerException rather
                // than later on the new thread.
                lockHolder.getClass();
                if (atomicBoolean.get()) {
                    // When the flag is set, the release runs as a kind 7 task on a new named
                    // thread with the same holder and flag, so the calling thread does not wait on
                    // the holder's lock; when it is clear, nothing happens.
                    new Thread(new DispatchTask(lockHolder, 7, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 7: {
                SharedHolder lockHolder = (SharedHolder) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                // The flag is read again under the holder's lock because it can change between
                // starting the thread and getting here; release() is called only when it is still
                // true and a wake lock is held.
                synchronized (lockHolder) {
                    if (atomicBoolean.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) lockHolder.held;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 8: {
                SharedHolder owner = (SharedHolder) this.target;
                VideoSize value = (VideoSize) this.payload;
                ((VideoSink) owner.held).listener.onVideoSizeChanged(value);
                return;
            }
            case 9: {
                VideoEventDispatcher host = (VideoEventDispatcher) this.target;
                h1.DroppedFramesEvent value = (h1.DroppedFramesEvent) this.payload;
                h1.ComponentListener listener = host.listener;
                String unused = d1.MediaUtil.DEVICE_DEBUG_INFO;
                // Delivers the dropped-frames event to player.H through
                // SharedHolder.notifyListeners.
                SharedHolder.notifyListeners(listener.player.H, value);
                return;
            }
            case 10: {
                VideoEventDispatcher host = (VideoEventDispatcher) this.target;
                VideoSize value = (VideoSize) this.payload;
                h1.ComponentListener listener = host.listener;
                String unused = d1.MediaUtil.DEVICE_DEBUG_INFO;
                PlayerImpl player = listener.player;
                // The size is stored in player.f0 before the event with code 25 is passed to
                // player.n.e.
                player.f0 = value;
                player.n.e(25, new h1.VideoSizeChangedEvent(value));
                return;
            }
            case 11: {
                VideoEventDispatcher host = (VideoEventDispatcher) this.target;
                TrackFormat value = (TrackFormat) this.payload;
                h1.ComponentListener listener = host.listener;
                String unused = d1.MediaUtil.DEVICE_DEBUG_INFO;
                PlayerImpl player = listener.player;
                player.T = value;
                analytics.AnalyticsCollector collector = player.t;
                // The snapshot is taken for the period in mediaPeriodQueueTracker.sixth and sent
                // as event 1017 with a NoOpEventInvoker built from 27.
                collector.sendEvent(collector.snapshotForMediaPeriod((source.MediaPeriodId) collector.mediaPeriodQueueTracker.sixth), 1017, new analytics.NoOpEventInvoker(27));
                return;
            }
            case 12: {
                VideoEventDispatcher host = (VideoEventDispatcher) this.target;
                h1.DecoderCounters counters = (h1.DecoderCounters) this.payload;
                // Empty block only acquires the monitor so earlier writes to the counters are visible.
                synchronized (counters) {
                }
                h1.ComponentListener listener = host.listener;
                String unused = d1.MediaUtil.DEVICE_DEBUG_INFO;
                PlayerImpl player = listener.player;
                analytics.AnalyticsCollector collector = player.t;
                // This snapshot uses mediaPeriodQueueTracker.fifth, unlike kind 11, which uses
                // sixth.
                analytics.PlaybackSnapshot eventTime = collector.snapshotForMediaPeriod((source.MediaPeriodId) collector.mediaPeriodQueueTracker.fifth);
                collector.sendEvent(eventTime, 1020, new ab.VideoDisabledEvent(eventTime, counters, 24));
                // player.T is cleared only after event 1020 has been sent, undoing what kind 11
                // stored.
                player.T = null;
                return;
            }
            // Kinds 13 and 14 pass target and payload unchanged to static helpers of
            // CredentialProviderPlayServicesImpl.
            case 13:
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I((a0.CredentialManagerCallback) this.target,
                        (Exception) this.payload);
                return;
            case 14:
                CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o((a0.CredentialManagerCallback) this.target,
                        (Ref.ObjectRef) this.payload);
                return;
            case 15:
                ((a0.CredentialManagerCallback) this.target).onError(this.payload);
                return;
            case 16:
                ((a0.CredentialManagerCallback) this.target).onResult((GetCredentialResponse) this.payload);
                return;
            case 17: {
                // Kinds 17 to 19 fetch the controller's callback when the task runs and report a
                // response, the element of a Ref.ObjectRef, or an exception.
                h0.GetCredentialController controller = (h0.GetCredentialController) this.target;
                GetCredentialResponse result = (GetCredentialResponse) this.payload;
                controller.getCallback().onResult(result);
                return;
            }
            case 18: {
                h0.GetCredentialController controller = (h0.GetCredentialController) this.target;
                Ref.ObjectRef ref = (Ref.ObjectRef) this.payload;
                controller.getCallback().onError(ref.element);
                return;
            }
            case 19: {
                h0.GetCredentialController controller = (h0.GetCredentialController) this.target;
                b0.GetCredentialException error = (b0.GetCredentialException) this.payload;
                controller.getCallback().onError(error);
                return;
            }
            case 20: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.payload;
                boolean reportDiscontinuity = true;
                // player.K is reduced by update.a; for example, with K at 2 and two updates whose
                // a is 1, the first leaves 1 and returns, and the second reaches 0 and applies its
                // playbackInfo.
                int pending = player.K -= update.a;
                // When update.c is set, update.d is kept in player.L and player.M is raised, so a
                // flag from an earlier update survives until the count reaches 0.
                if (update.c) {
                    player.L = update.d;
                    player.M = true;
                }
                if (pending == 0) {
                    Timeline timeline = update.playbackInfo.timeline;
                    boolean wasEmpty = player.h0.timeline.isEmpty();
                    int windowIndex = -1;
                    // Going from a non-empty to an empty timeline resets player.i0 to -1 and
                    // player.j0 to 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        player.i0 = -1;
                        player.j0 = 0L;
                    }
                    // A non-empty timeline must be a PlaylistTimeline; its child timelines are
                    // copied by index into the holders in player.q, after checkState on equal
                    // sizes.
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((h1.PlaylistTimeline) timeline).timelines);
                        p5.a_2.checkState(list.size() == player.q.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((MediaSourceHolderSnapshot) player.q.get(index)).timeline = (Timeline) list.get(index);
                        }
                    }
                    boolean pendingDiscontinuity = player.M;
                    long positionUs = LongArrays.TIME_UNSET;
                    if (pendingDiscontinuity) {
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period is unchanged and requestedContentPositionUs equals the player's
                        // current positionUs.
                        boolean bothEmpty = update.playbackInfo.timeline.isEmpty() && player.h0.timeline.isEmpty();
                        boolean samePeriod = update.playbackInfo.periodId.equals(player.h0.periodId);
                        boolean samePosition = update.playbackInfo.requestedContentPositionUs == player.h0.positionUs;
                        if (bothEmpty || samePeriod && samePosition) {
                            reportDiscontinuity = false;
                        }
                        if (reportDiscontinuity) {
                            windowIndex = player.g();
                            // Outside ads, the period's positionInWindowUs is added; for example,
                            // 2_000_000 requested in a period whose positionInWindowUs is 500_000
                            // gives 2_500_000.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                PlaybackInfo info = update.playbackInfo;
                                source.MediaPeriodId periodId = info.periodId;
                                long positionInPeriod = info.requestedContentPositionUs;
                                Object periodUid = periodId.uid;
                                Period period = player.p;
                                // getPeriodByUid fills player.p in place, so that shared Period
                                // object is overwritten each time.
                                timeline.getPeriodByUid(periodUid, period);
                                positionUs = positionInPeriod + period.positionInWindowUs;
                            } else {
                                // For an ad period or an empty timeline the requested position is
                                // used as it is.
                                positionUs = update.playbackInfo.requestedContentPositionUs;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        positionUs = LongArrays.TIME_UNSET;
                        reportDiscontinuity = false;
                    }
                    // player.M is cleared before player.Q runs, so a raised flag is consumed once
                    // each time the count reaches 0.
                    player.M = false;
                    // player.Q gets the new playbackInfo, 1, the report flag, player.L, the
                    // position (TIME_UNSET when none was computed) and windowIndex (-1 when none).
                    player.Q(update.playbackInfo, 1, reportDiscontinuity, player.L, positionUs, windowIndex, false);
                }
                return;
            }
            case 21: {
                MediaMetricsListener reporter = (MediaMetricsListener) this.target;
                TrackChangeEvent event = (TrackChangeEvent) this.payload;
                // Kinds 21 to 25 only forward the event or metrics to reporter.playbackSession.
                reporter.playbackSession.reportTrackChangeEvent(event);
                return;
            }
            case 22: {
                MediaMetricsListener reporter = (MediaMetricsListener) this.target;
                NetworkEvent event = (NetworkEvent) this.payload;
                reporter.playbackSession.reportNetworkEvent(event);
                return;
            }
            case 23: {
                MediaMetricsListener reporter = (MediaMetricsListener) this.target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.payload;
                reporter.playbackSession.reportPlaybackErrorEvent(event);
                return;
            }
            case 24: {
                MediaMetricsListener reporter = (MediaMetricsListener) this.target;
                PlaybackMetrics metrics = (PlaybackMetrics) this.payload;
                reporter.playbackSession.reportPlaybackMetrics(metrics);
                return;
            }
            case 25: {
                MediaMetricsListener reporter = (MediaMetricsListener) this.target;
                PlaybackStateEvent event = (PlaybackStateEvent) this.payload;
                reporter.playbackSession.reportPlaybackStateEvent(event);
                return;
            }
            case 26: {
                // Kinds 26 to 28 and the default all report through the sign-in controller's
                // callback.
                j0.BeginSignInController controller = (j0.BeginSignInController) this.target;
                Ref.ObjectRef ref = (Ref.ObjectRef) this.payload;
                controller.getCallback().onError(ref.element);
                return;
            }
            case 27: {
                j0.BeginSignInController controller = (j0.BeginSignInController) this.target;
                GetCredentialResponse result = (GetCredentialResponse) this.payload;
                controller.getCallback().onResult(result);
                return;
            }
            case 28: {
                j0.BeginSignInController controller = (j0.BeginSignInController) this.target;
                b0.ClearCredentialException error = (b0.ClearCredentialException) this.payload;
                controller.getCallback().onError(error);
                return;
            }
            default: {
                // Every kind without its own case, including 29 and negative values, arrives here
                // and casts payload to GetCredentialException.
                j0.BeginSignInController controller = (j0.BeginSignInController) this.target;
                b0.GetCredentialException error = (b0.GetCredentialException) this.payload;
                controller.getCallback().onError(error);
                return;
            }
        }
    }
}
