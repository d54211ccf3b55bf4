/*
 * Drives DispatchTask, a Runnable that is mostly built from a target, a number and an argument,
 * and whose run does one small job chosen by the number. The jobs are fetching the audio manager,
 * running a command with errors sent to the main thread, posting state updates, following
 * connectivity, releasing a wake lock, passing on video, credential and player-state events, and
 * reporting media metrics. Tests call run on the test thread and use idle to drain Robolectric's
 * main looper wherever a job posts work there. The shared got list records callbacks in order for
 * comparison.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.media.metrics.*;
import android.content.*;
import android.net.*;
import android.os.*;
import analytics.AnalyticsCollector;
import app.bridge.Timeline;
import app.bridge.TrackFormat;
import app.bridge.VideoSize;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import source.MediaPeriodId;
import task.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    /**
     * Runs every message queued on the paused main looper, which is where posted callbacks and
     * rethrown errors show up.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the active network before broadcasting, so the receiver reads the new value; idle then
     * delivers the broadcast.
     */
    private void broadcast(ConnectivityManager cm, NetworkInfo info) {
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void audioManagerFetchOpensTheCondition() throws Exception {
        d1.ConditionVariable condition = new d1.ConditionVariable();
        // Task 1 fills the audio manager field checked below and opens the condition, so block
        // returns at once.
        new DispatchTask(app, 1, condition).run();
        assertNotNull(b1.j_2.audioManager);
        condition.block();
        // open returns false because task 1 has already opened the condition.
        assertFalse(condition.open());
    }

    @Test
    public void throwingCommandIsLoggedAndRethrownOnMain() {
        app.util.SharedHolder owner = new app.util.SharedHolder();
        owner.held = new Handler(Looper.getMainLooper());
        // run itself does not throw; the exception is posted to the held main Handler and only
        // surfaces when idle drains the looper.
        new DispatchTask((Runnable) () -> { throw new IllegalStateException(); }, 2, owner).run();
        assertThrows(IllegalStateException.class, DispatchTaskTest::idle);
    }

    @Test
    public void stateUpdateIsPostedToTheForegroundThread() {
        d1.MirroredState holder = new d1.MirroredState(1, new d1.HandlerWrapper(new Handler(Looper.getMainLooper())), (old, now) -> got.add(old + "->" + now));
        // Task 3 applies the mapper to the background value at once, taking it from 1 to 2, and
        // posts the foreground update, which stays at 1 until idle delivers it and the listener
        // hears "1->2".
        new DispatchTask(holder, 3, (functions.Mapper) v -> (Integer) v + 1).run();
        assertEquals(2, holder.backgroundValue);
        assertEquals(1, holder.foregroundValue);
        idle();
        assertEquals(Collections.singletonList("1->2"), got);
    }

    @Test
    public void networkTypeFollowsConnectivityBroadcasts() {
        // Runnable::run makes the observer run its work inline on the calling thread.
        d1.NetworkTypeObserver monitor = new d1.NetworkTypeObserver(Runnable::run);
        // Task 4 registers the observer for the app's connectivity broadcasts.
        new DispatchTask(monitor, 4, app).run();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        broadcast(cm, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // A wifi network gives 2, a mobile network with subtype 1 gives 3, and no active network
        // gives 1.
        assertEquals(2, monitor.networkType);
        broadcast(cm, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 1, true, true));
        assertEquals(3, monitor.networkType);
        broadcast(cm, null);
        assertEquals(1, monitor.networkType);
    }

    @Test
    public void wakeLockIsReleasedOnlyWhileTheFlagIsSet() throws Exception {
        PowerManager.WakeLock lock = ((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test");
        lock.acquire();
        app.util.SharedHolder holder = new app.util.SharedHolder();
        holder.held = lock;
        // Task 7 with a false flag leaves the lock held.
        new DispatchTask(holder, 7, new AtomicBoolean(false)).run();
        assertTrue(lock.isHeld());
        // Task 6 with the flag set releases the lock; the loop polls up to 100 times at 10 ms, one
        // second in all, before the final check.
        new DispatchTask(new d1.WakeLockManager(holder), 6, new AtomicBoolean(true)).run();
        for (int i = 0; i < 100 && lock.isHeld(); i++) {
            Thread.sleep(10);
        }
        assertFalse(lock.isHeld());
    }

    @Test
    public void videoEventsReachTheirListeners() {
        PlayerImpl player = new PlayerImpl(new PlaybackInfo(Timeline.EMPTY, null, 0, 0));
        player.t = new AnalyticsCollector(util.Clock.DEFAULT);
        player.t.setPlayer(new player.PlayerCore(Looper.getMainLooper()), Looper.getMainLooper());
        player.n.listeners.add(new PlayerImpl.Listener() {
            @Override public void onVideoSizeChanged(VideoSize size) { got.add(size); }
        });
        player.H.add((java.util.function.Consumer) got::add);
        d2.VideoEventDispatcher dispatcher = new d2.VideoEventDispatcher(new h1.ComponentListener(player));
        VideoSize size = new VideoSize(640, 480);
        app.util.SharedHolder sink = new app.util.SharedHolder();
        sink.held = new d2.VideoSink(got::add);
        // Task 8 hands the size to the sink's consumer, and tasks 9 and 10 send the dropped-frames
        // event and then the size through the dispatcher, so got holds size, dropped, size in that
        // order.
        new DispatchTask(sink, 8, size).run();
        h1.DroppedFramesEvent dropped = new h1.DroppedFramesEvent(3, 100);
        new DispatchTask(dispatcher, 9, dropped).run();
        new DispatchTask(dispatcher, 10, size).run();
        assertEquals(Arrays.asList(size, dropped, size), got);
        assertSame(size, player.f0);
        TrackFormat format = new TrackFormat("video/avc");
        // In this form the same format object ends up on the player and the collector keeps a
        // snapshot for event 1017; task 12 with decoder counters then nulls that player field and
        // leaves a 1020 snapshot.
        new DispatchTask(dispatcher, format, null).run();
        assertSame(format, player.T);
        assertNotNull(player.t.eventSnapshots.get(1017));
        new DispatchTask(dispatcher, 12, new h1.DecoderCounters()).run();
        assertNull(player.T);
        assertNotNull(player.t.eventSnapshots.get(1020));
    }

    @Test
    public void credentialResultsAndErrorsReachTheCallback() {
        a0.CredentialManagerCallback callback = new a0.CredentialManagerCallback() {
            @Override public void onResult(Object result) { got.add(result); }
            @Override public void onError(Object error) { got.add(error); }
        };
        a0.GetCredentialResponse response = new a0.GetCredentialResponse("credential");
        kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
        ref.element = "ref-error";
        b0.ClearCredentialException clearError = new b0.ClearCredentialException("clear");
        // The first four entries arrive as given: the response, the ref's element twice (once
        // directly and once through the get controller), and the clear exception through the
        // sign-in controller. Task 13 instead delivers a ClearCredentialException carrying the
        // RuntimeException's message.
        new DispatchTask(callback, 16, response).run();
        new DispatchTask(callback, 14, ref).run();
        new DispatchTask(new h0.GetCredentialController(callback), 18, ref).run();
        new DispatchTask(new j0.BeginSignInController(callback), 28, clearError).run();
        new DispatchTask(callback, 13, new RuntimeException("gone")).run();
        assertEquals(Arrays.asList(response, "ref-error", "ref-error", clearError), got.subList(0, 4));
        assertEquals("gone", ((b0.ClearCredentialException) got.get(4)).getMessage());
    }

    @Test
    public void playerStateUpdateWaitsForAllAcksAndReportsTheDiscontinuity() {
        Object uid = "period-0";
        Timeline child = new Timeline(new long[] {0}, new Object[] {uid}, new int[] {0}, new long[] {500_000}, new long[][] {{}});
        MediaPeriodId id = new MediaPeriodId(uid, 0, -1);
        PlayerImpl player = new PlayerImpl(new PlaybackInfo(Timeline.EMPTY, id, 0, 0));
        player.q.add(new MediaSourceHolderSnapshot("item", Timeline.EMPTY));
        player.n.listeners.add(new PlayerImpl.Listener() {
            @Override public void onPlaybackInfoChanged(PlaybackInfo info, boolean discontinuity, int reason, long positionUs) {
                got.add(Arrays.asList(discontinuity, reason, positionUs));
            }
        });
        player.K = 2;
        PlaybackInfoUpdate first = new PlaybackInfoUpdate(new PlaybackInfo(new h1.PlaylistTimeline(new Timeline[] {child}), id, 2_000_000, 2_000_000));
        first.a = 1;
        first.c = true;
        first.d = 4;
        // The first update alone notifies no one; only after the second does the listener get a
        // single call, carrying the true and 4 set on the first update.
        new DispatchTask(player, 20, first).run();
        assertTrue(got.isEmpty());
        PlaybackInfoUpdate second = new PlaybackInfoUpdate(first.playbackInfo);
        second.a = 1;
        new DispatchTask(player, 20, second).run();
        assertEquals(Collections.singletonList(Arrays.asList(true, 4, 2_500_000L)), got);
        assertSame(child, ((MediaSourceHolderSnapshot) player.q.get(0)).timeline);
        assertSame(second.playbackInfo, player.h0);
        assertFalse(player.M);
    }

    @Test
    public void mediaMetricsGoToThePlatformSession() {
        // The session reports to this service.
        IMediaMetricsManager service = (IMediaMetricsManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IMediaMetricsManager.class}, (p, m, a) -> m.getName().startsWith("report") && got.add(a[1]) ? null : null);
        analytics.MediaMetricsListener reporter = new analytics.MediaMetricsListener(new MediaMetricsManager(service, 0).createPlaybackSession());
        Object[] events = {new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_VIDEO).build(), new NetworkEvent.Builder().build(),
            new PlaybackErrorEvent.Builder().setException(new RuntimeException()).build(), new PlaybackMetrics.Builder().build(),
            new PlaybackStateEvent.Builder().setState(PlaybackStateEvent.STATE_PLAYING).build()};
        for (int i = 0; i < events.length; i++) {
            // Tasks 21 to 25 each take one event in this order and pass it to a report call, so
            // got matches events exactly.
            new DispatchTask(reporter, 21 + i, events[i]).run();
        }
        assertEquals(Arrays.asList(events), got);
    }
}
