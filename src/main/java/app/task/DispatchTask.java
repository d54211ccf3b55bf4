package app.task;

import a0.m_2;

import app.bridge.VideoSize;
import app.bridge.PluginBridge;
import app.bridge.TrackFormat;
import app.bridge.Period;
import app.bridge.Timeline;

import app.util.k0_2;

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

import b8.z_2;

import billing.callbacks.o_2;

import cb.h_2;

import d1.f0_2;
import d1.f_2;
import d1.n0_2;
import d1.q_2;

import d2.d_2;
import d2.h0_2;

import db.y_2;

import task.b0_2;
import task.e0_2;
import task.e_2;
import task.f1_2;
import task.j0_2;

import analytics.i_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import p8.DeviceVersionAttribute;
import p8.IpAttribute;

import kotlin.jvm.internal.Ref;

/**
 * Runs one of many small jobs picked by kind. Each kind expects target and payload of specific
 * types and casts them without checking, so a mismatched pair fails with ClassCastException only
 * when run() executes.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The tag argument is never read. It only selects this overload, which always builds a kind 11
     * task.
     */
    public DispatchTask(h0_2 target, TrackFormat payload, e_2 tag) {
        this.kind = 11;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The tag argument is never read. It only selects this overload, which always builds a kind 0
     * task.
     */
    public DispatchTask(PluginBridge tag, Application target, o_2 payload) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The caller must pass a target and payload whose types match what run() expects for this
     * kind. Kinds above 28 fall through to the default branch.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Application application = (Application) this.target;
                o_2 callback = (o_2) this.payload;
                String appUserId = PluginBridge.getAppUserId(application);
                String firstKey = p8.GpsAdIdAttribute.INSTANCE.backendKey;
                String secondKey = IpAttribute.INSTANCE.backendKey;
                String thirdKey = DeviceVersionAttribute.INSTANCE.backendKey;
                h_2[] pairs = {new h_2(firstKey, appUserId), new h_2(secondKey, "true"), new h_2(thirdKey, "true")};
                // The first pair holds the app user ID. The other two pairs hold the literal
                // string "true".
                callback.b(p5.a_2.withoutNullValues(y_2.C0(pairs)));
                return;
            }
            case 1: {
                Context context = (Context) this.target;
                f_2 listener = (f_2) this.payload;
                // The static field is assigned before the listener is called, so it is already set
                // when listener.c() runs.
                j_2.b = (AudioManager) context.getSystemService("audio");
                listener.c();
                return;
            }
            case 2: {
                Runnable runnable = (Runnable) this.target;
                k0_2 owner = (k0_2) this.payload;
                // Any Throwable is caught, including Errors. It is logged and reposted to the
                // owner's handler, and it is only logged when that handler is null.
                try {
                    runnable.run();
                } catch (Throwable th) {
                    z_2.b.m("Exception running command: " + th, null);
                    Handler handler = (Handler) owner.c;
                    if (handler != null) {
                        handler.post(new b8.s_2(th, 0));
                    }
                }
                return;
            }
            case 3: {
                d1.c_2 holder = (d1.c_2) this.target;
                // The new value is stored in holder.f even when the update is not posted below.
                Object apply = holder.f = ((h1.u_2) this.payload).apply(holder.f);
                d1.b_2 update = new d1.b_2(holder, apply, 1);
                f0_2 handler = (f0_2) holder.c;
                // Posting only while the looper thread is alive avoids handing work to a dead
                // thread. When the thread has exited, the stored value is left without notifying
                // anyone.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(update);
                }
                return;
            }
            case 4: {
                d1.t_2 monitor = (d1.t_2) this.target;
                Context context = (Context) this.payload;
                IntentFilter intentFilter = new IntentFilter();
                // Every connectivity change will run the registered receiver.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new d1.s_2(0, monitor), intentFilter);
                return;
            }
            case 5: {
                d1.s_2 receiver = (d1.s_2) this.target;
                Context context = (Context) this.payload;
                d1.t_2 monitor = (d1.t_2) receiver.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                int networkType;
                detect:
                {
                    // A null ConnectivityManager skips detection and reports 0 from the fallback
                    // below.
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException unused) {
                            networkType = 0;
                            break detect;
                        }
                        // No active network, or one that is not connected, reports 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                            break detect;
                        }
                        switch (networkInfo.getType()) {
                            case 0:
                            case 4:
                            case 5:
                                // Every inner case breaks out of the labelled block, so control
                                // never falls through into case 1.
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
                                        // Below API 29 this subtype reports 0.
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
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
                    // This line is reached only when connectivityManager is null.
                    networkType = 0;
                }
                // On API 31 and later, code 5 is not reported directly. A telephony callback is
                // registered and then unregistered at once.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        telephonyManager.getClass();
                        q_2 telephonyCallback = new q_2(monitor);
                        telephonyManager.registerTelephonyCallback(monitor.a, telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                    } catch (RuntimeException unused) {
                        monitor.c(5);
                    }
                } else {
                    monitor.c(networkType);
                }
                return;
            }
            case 6: {
                n0_2 manager = (n0_2) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                k0_2 lockHolder = manager.a;
                lockHolder.getClass();
                // The flag is read before starting a thread, so a flag that is already cleared
                // costs nothing.
                if (atomicBoolean.get()) {
                    // The release runs on a new thread, not the calling one.
                    new Thread(new DispatchTask(lockHolder, 7, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                }
                return;
            }
            case 7: {
                k0_2 lockHolder = (k0_2) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
                synchronized (lockHolder) {
                    // The flag is read again under the lock, so a flag cleared after the task was
                    // queued skips the release. A null wake lock is skipped as well.
                    if (atomicBoolean.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) lockHolder.c;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 8: {
                k0_2 owner = (k0_2) this.target;
                VideoSize value = (VideoSize) this.payload;
                ((d_2) owner.c).h.a(value);
                return;
            }
            case 9: {
                h0_2 host = (h0_2) this.target;
                h1.c_2 value = (h1.c_2) this.payload;
                h1.z_2 listener = host.b;
                String unused = d1.k0_2.a_5;
                k0_2.e(listener.a.H, value);
                return;
            }
            case 10: {
                h0_2 host = (h0_2) this.target;
                VideoSize value = (VideoSize) this.payload;
                h1.z_2 listener = host.b;
                String unused = d1.k0_2.a_5;
                e0_2 player = listener.a;
                player.f0 = value;
                player.n.e(25, new h1.y_2(value));
                return;
            }
            case 11: {
                h0_2 host = (h0_2) this.target;
                TrackFormat value = (TrackFormat) this.payload;
                h1.z_2 listener = host.b;
                String unused = d1.k0_2.a_5;
                e0_2 player = listener.a;
                // The value is stored on the player before event 1017 is reported.
                player.T = value;
                analytics.AnalyticsCollector collector = player.t;
                collector.sendEvent(collector.snapshotForMediaPeriod((source.MediaPeriodId) collector.mediaPeriodQueueTracker.sixth), 1017, new analytics.NoOpEventInvoker(27));
                return;
            }
            case 12: {
                h0_2 host = (h0_2) this.target;
                h1.d_2 counters = (h1.d_2) this.payload;
                // Empty block only acquires the monitor so earlier writes to the counters are visible.
                synchronized (counters) {
                }
                h1.z_2 listener = host.b;
                String unused = d1.k0_2.a_5;
                e0_2 player = listener.a;
                analytics.AnalyticsCollector collector = player.t;
                analytics.PlaybackSnapshot eventTime = collector.snapshotForMediaPeriod((source.MediaPeriodId) collector.mediaPeriodQueueTracker.fifth);
                collector.sendEvent(eventTime, 1020, new ab.b_2(eventTime, counters, 24));
                // The stored value is cleared only after event 1020 has been reported with these
                // counters.
                player.T = null;
                return;
            }
            case 13:
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I((a0.d_2) this.target,
                        (Exception) this.payload);
                return;
            case 14:
                CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o((a0.d_2) this.target,
                        (Ref.ObjectRef) this.payload);
                return;
            case 15:
                ((a0.d_2) this.target).m(this.payload);
                return;
            case 16:
                ((a0.d_2) this.target).onResult((m_2) this.payload);
                return;
            case 17: {
                h0.c_2 controller = (h0.c_2) this.target;
                m_2 result = (m_2) this.payload;
                controller.c().onResult(result);
                return;
            }
            case 18: {
                h0.c_2 controller = (h0.c_2) this.target;
                Ref.ObjectRef ref = (Ref.ObjectRef) this.payload;
                controller.c().m(ref.element);
                return;
            }
            case 19: {
                h0.c_2 controller = (h0.c_2) this.target;
                b0.e_2 error = (b0.e_2) this.payload;
                controller.c().m(error);
                return;
            }
            case 20: {
                e0_2 player = (e0_2) this.target;
                j0_2 update = (j0_2) this.payload;
                boolean reportDiscontinuity = true;
                // Pending operations are counted down. For example, K of 3 minus update.a of 2
                // leaves 1, and nothing below runs until the count reaches 0.
                int pending = player.K -= update.a;
                // A discontinuity request survives across batched updates through M. L keeps the
                // reason from the latest update that set it.
                if (update.c) {
                    player.L = update.d;
                    player.M = true;
                }
                if (pending == 0) {
                    Timeline timeline = ((f1_2) update.e).a;
                    boolean wasEmpty = player.h0.a.isEmpty();
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, i0 is reset to -1 and j0 to
                    // 0.
                    if (!wasEmpty && timeline.isEmpty()) {
                        player.i0 = -1;
                        player.j0 = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List list = Arrays.asList(((h1.k1_2) timeline).i);
                        // The new timeline must hold exactly one entry per holder in q. Holders
                        // are updated in list order.
                        p5.a_2.checkState(list.size() == player.q.size());
                        for (int index = 0; index < list.size(); index++) {
                            ((b0_2) player.q.get(index)).b = (Timeline) list.get(index);
                        }
                    }
                    boolean pendingDiscontinuity = player.M;
                    // Marks an unset time.
                    long positionUs = -9223372036854775807L;
                    if (pendingDiscontinuity) {
                        boolean bothEmpty = ((f1_2) update.e).a.isEmpty() && player.h0.a.isEmpty();
                        boolean samePeriod = ((f1_2) update.e).b.equals(player.h0.b);
                        boolean samePosition = ((f1_2) update.e).d == player.h0.s;
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period and position are unchanged.
                        if (bothEmpty || samePeriod && samePosition) {
                            reportDiscontinuity = false;
                        }
                        if (reportDiscontinuity) {
                            windowIndex = player.g();
                            // Otherwise the position is shifted by the period offset e. For
                            // example, 2,000,000 plus 500,000 gives 2,500,000.
                            if (!timeline.isEmpty() && !((f1_2) update.e).b.isAd()) {
                                f1_2 info = (f1_2) update.e;
                                source.MediaPeriodId periodId = info.b;
                                long positionInPeriod = info.d;
                                Object periodUid = periodId.uid;
                                Period period = player.p;
                                timeline.getPeriodByUid(periodUid, period);
                                positionUs = positionInPeriod + period.positionInWindowUs;
                            } else {
                                positionUs = ((f1_2) update.e).d;
                            }
                        }
                    } else {
                        windowIndex = -1;
                        positionUs = -9223372036854775807L;
                        reportDiscontinuity = false;
                    }
                    // M is cleared before Q runs, so the next batch starts without a pending
                    // discontinuity.
                    player.M = false;
                    player.Q((f1_2) update.e, 1, reportDiscontinuity, player.L, positionUs, windowIndex, false);
                }
                return;
            }
            case 21: {
                i_2 reporter = (i_2) this.target;
                TrackChangeEvent event = (TrackChangeEvent) this.payload;
                // Kinds 21 to 25 only forward the event or metrics to reporter.d.
                reporter.d.reportTrackChangeEvent(event);
                return;
            }
            case 22: {
                i_2 reporter = (i_2) this.target;
                NetworkEvent event = (NetworkEvent) this.payload;
                reporter.d.reportNetworkEvent(event);
                return;
            }
            case 23: {
                i_2 reporter = (i_2) this.target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.payload;
                reporter.d.reportPlaybackErrorEvent(event);
                return;
            }
            case 24: {
                i_2 reporter = (i_2) this.target;
                PlaybackMetrics metrics = (PlaybackMetrics) this.payload;
                reporter.d.reportPlaybackMetrics(metrics);
                return;
            }
            case 25: {
                i_2 reporter = (i_2) this.target;
                PlaybackStateEvent event = (PlaybackStateEvent) this.payload;
                reporter.d.reportPlaybackStateEvent(event);
                return;
            }
            case 26: {
                j0.b_2 controller = (j0.b_2) this.target;
                Ref.ObjectRef ref = (Ref.ObjectRef) this.payload;
                controller.d().m(ref.element);
                return;
            }
            case 27: {
                j0.b_2 controller = (j0.b_2) this.target;
                m_2 result = (m_2) this.payload;
                controller.d().onResult(result);
                return;
            }
            case 28: {
                j0.b_2 controller = (j0.b_2) this.target;
                b0.i_2 error = (b0.i_2) this.payload;
                controller.d().m(error);
                return;
            }
            // This branch handles kind 29 and every other unlisted kind.
            default: {
                j0.b_2 controller = (j0.b_2) this.target;
                b0.e_2 error = (b0.e_2) this.payload;
                controller.d().m(error);
                return;
            }
        }
    }
}
