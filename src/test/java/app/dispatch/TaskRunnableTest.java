/*
 * Checks TaskRunnable, a Runnable whose integer kind chooses which target it calls and with what
 * argument, along with the handlers those kinds reach. Each test builds a target and runs a
 * TaskRunnable directly on the test thread. Where the target posts work onward, the test idles
 * Robolectric's main looper before asserting. Results gather in the got list in call order, and
 * each test instance has a fresh one.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.iap.model.RequestId;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.AudioProfileBuilder;
import org.robolectric.shadows.ShadowAudioTrack;

import amazon.AmazonProductRequester;
import amazon.AmazonUserRequester;
import amazon.ProductRequest;
import amazon.UserRequest;
import app.util.Listeners;
import app.util.SecureStoreHelper;
import holders.RouteHolder;
import media.mp3.SeekMap;
import notifier.Notifier;
import preload.PreloadItem;
import preload.PreloadSource;
import preload.PreloadTask;
import preloadcache.PreloadEntry;
import purchasescore.BillingError;
import purchasescore.ErrorCode;
import rtsp.RtspOutput;
import support.QueryHolder;
import support.ViewLock;
import taskstate.TaskConfig;
import taskstate.TaskEvent;
import tasks.TaskHolder;

/** The thread-hop kinds of TaskRunnable; RTSP is in rtsp.RtspMessageTest, billing in billing.BillingSetupTest. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Assertions compare whole lists, so the order of additions matters.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Runs every task already posted to the main looper before returning.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rendererEventValueAndSeekMapReachTheirReceivers() {
        Listeners listeners = new Listeners();
        listeners.listeners.add(got::add);
        TaskEvent event = new TaskEvent(1, "640x480");
        // Kind 0 delivers the event to each listener registered in the holder's Listeners.
        new TaskRunnable(new TaskHolder(new TaskConfig(new TaskConfig.Holder(listeners, null))), 0, event).run();
        // Kind 16 hands its value to a Consumer and kind 17 hands the seek map to a
        // SeekMapListener.
        new TaskRunnable((mediautil.Consumer) got::add, 16, "value").run();
        SeekMap seekMap = new SeekMap() {
            public boolean isSeekable() { return true; }
            public media.mp3.SeekPoints getSeekPoints(long timeUs) { return null; }
            public long getDurationUs() { return 1_000_000; }
        };
        new TaskRunnable((source.SeekMapListener) got::add, 17, seekMap).run();
        assertEquals(Arrays.asList(event, "value", seekMap), got);
    }

    @Test
    public void decoderDisabledSendsEvent1013ForThePlayingPeriod() {
        player.PlayerCore player = new player.PlayerCore(Looper.getMainLooper());
        player.playbackInfo.timeline = new app.bridge.Timeline(new long[]{1_000_000, 2_000_000}, new Object[]{"p0", "p1"});
        analytics.AnalyticsCollector collector = new analytics.AnalyticsCollector(util.Clock.DEFAULT);
        collector.setPlayer(player, Looper.getMainLooper());
        // The renderer already reads p1 while p0 still plays.
        source.MediaPeriodId playing = new source.MediaPeriodId("p0", 7, -1);
        source.MediaPeriodId reading = new source.MediaPeriodId("p1", 8, -1);
        // Feeds the collector a period queue with p0 first, as the playing period, and p1 as the
        // reading one.
        new task.TaskRunner(new task.QueueNotifier(collector), new collect.ListBuilder().add(playing).add(reading), reading, 0).run();
        TaskHolder renderer = new TaskHolder(new TaskConfig(new TaskConfig.Holder(null, collector)));
        // Kind 1 with fresh counters sends event 1013. The collector ties it to the playing
        // period, not the reading one, and to window 0, since p0 is the first timeline entry.
        new TaskRunnable(renderer, 1, new taskstate.EventCounters()).run();
        analytics.PlaybackSnapshot sent = (analytics.PlaybackSnapshot) collector.eventSnapshots.get(1013);
        assertSame(playing, sent.mediaPeriodId);
        assertEquals(0, sent.windowIndex);
    }

    @Test
    public void audioRouteIsReappliedOnceForANewDevice() {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        AudioRouteHandler audio = new AudioRouteHandler(RuntimeEnvironment.getApplication(), null, got::add);
        d5.AudioRouteHolder owner = new d5.AudioRouteHolder();
        owner.route = new SeekPoints(audio);
        SecureStoreHelper helper = new SecureStoreHelper(track, owner);
        AudioDeviceInfo hdmi = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_HDMI)
                .setProfiles(Arrays.asList(AudioProfileBuilder.newBuilder().setFormat(AudioFormat.ENCODING_AC3)
                        .setSamplingRates(new int[]{48000}).setChannelMasks(new int[]{AudioFormat.CHANNEL_OUT_5POINT1})
                        .setChannelIndexMasks(new int[0]).build())).build();
        // The routed device is set before both runs, so the second run finds the same device and
        // reports nothing new.
        ShadowAudioTrack.setRoutedDevice(hdmi);
        new TaskRunnable(helper, 3, track).run();
        idle();
        new TaskRunnable(helper, 3, track).run();
        idle();
        assertSame(hdmi, audio.routedDevice);
        // Only the first run yields capabilities; repeating it for an unchanged device adds
        // nothing.
        assertEquals(1, got.size());
        AudioRouteMapper.Capabilities caps = (AudioRouteMapper.Capabilities) got.get(0);
        // The 5.1 channel mask counts six channels, so that is the maximum reported.
        assertEquals(6, caps.maxChannelCount);
        assertEquals(AudioFormat.ENCODING_AC3, caps.encodings[0]);
    }

    @Test
    public void preloadEntryStartsLoadingThenIsMarkedReady() {
        Uri uri = Uri.parse("https://example.com/exercise.mp4");
        PreloadEntry entry = new PreloadEntry(got::add);
        PreloadSource source = new PreloadSource();
        source.cache.entries.put(uri, entry);
        RouteHolder holder = new RouteHolder();
        holder.route = source;
        // Set beforehand so the check shows that kind 6 only forwards the uri to the entry's
        // listener and leaves loading as it was.
        entry.loading = true;
        new TaskRunnable(entry, 6, uri).run();
        assertTrue(entry.loading);
        assertEquals(Arrays.asList(uri), got);
        // Kind 4 finds the entry through the holder's source cache by uri, then clears loading and
        // marks it ready.
        new TaskRunnable(new PreloadTask(holder), 4, new PreloadItem(uri)).run();
        assertFalse(entry.loading);
        assertTrue(entry.ready);
    }

    @Test
    public void notifierSnapshotAndTypefaceReachTheirTargets() {
        // The outer Notifier relays to the inner one, which reaches the consumer, so a single run
        // adds "relayed" once.
        new TaskRunnable(new Notifier(new Notifier((mediautil.Consumer) got::add)), 5, "relayed").run();
        Listeners listeners = new Listeners();
        Listeners.Listener listener = e -> { };
        listeners.listeners.add(listener);
        QueryHolder query = new QueryHolder("attrs");
        // Kind 8 stores the query's attributes followed by the current listener list in encoded.
        new TaskRunnable(query, 8, listeners).run();
        assertEquals(Arrays.asList("attrs", listener), query.encoded.get());
        new TaskRunnable((mediautil.TypefaceCallback) got::add, 9, Typeface.DEFAULT).run();
        assertEquals(Arrays.asList("relayed", Typeface.DEFAULT), got);
    }

    @Test
    public void platformViewSlotReleasesThenFlushesAndRunsFollowUp() {
        ViewLock lock = new ViewLock();
        lock.queued.add("frame");
        support.ViewController controller = () -> got.add("released");
        // This follow-up records how many frames the lock has delivered at the moment it runs.
        TaskRunnable followUp = new TaskRunnable((mediautil.Consumer) v -> got.add(lock.delivered.size()), 16, null);
        // Kind 7 releases the view, flushes the one queued frame and then runs the follow-up, so
        // got reads "released" and then 1.
        new TaskRunnable(new io.flutter.plugin.platform.f_2(lock, controller), 7, followUp).run();
        assertEquals(Arrays.asList("released", 1), got);
    }

    @Test
    public void senderWritesItsBytesAndSwallowsWriteFailures() {
        OutputStream broken = new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("closed");
            }
        };
        // The write failure is caught inside the run, so no exception reaches the test.
        new TaskRunnable(new RtspOutput(broken, new Handler(Looper.getMainLooper())), new byte[]{1}, null).run();
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        new TaskRunnable(new RtspOutput(stream, null), new byte[]{1, 2}, null).run();
        assertEquals(2, stream.size());
    }

    @Test
    public void fragmentRemovalAnimationEndsTheViewTransition() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        container.addView(view);
        // A view in transition stays attached after removeView; kind 12 ends the transition, and
        // only then is the view detached.
        container.startViewTransition(view);
        container.removeView(view);
        assertSame(container, view.getParent());
        new TaskRunnable(container, 12, view).run();
        assertNull(view.getParent());
    }

    @Test
    public void uploadJobReportsFinished() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // true means the job keeps working after onStartJob returns; after the looper runs, it has
        // finished without asking for a reschedule.
        assertTrue(service.onStartJob(null));
        idle();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void storeRequestsTimeOutToTheirCallbacksOnce() {
        Handler main = new Handler(Looper.getMainLooper());
        AmazonProductRequester products = new AmazonProductRequester();
        RequestId productId = new RequestId();
        products.track(productId, new ProductRequest(Arrays.asList("monthly"), got::add), main, 10_000);
        AmazonUserRequester users = new AmazonUserRequester();
        users.track(new RequestId(), new UserRequest((callbacks.ErrorCallback) got::add), main, 10_000);
        // Both requests were tracked with a 10,000 ms timeout, so ten seconds of looper time fire
        // both timeout errors.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, got.size());
        BillingError productError = (BillingError) got.get(0);
        assertEquals(ErrorCode.UnknownError, productError.code);
        // The product timeout message lists the requested SKUs.
        assertTrue(productError.underlyingErrorMessage.contains("SKUs: [monthly]"));
        assertEquals("Timeout error trying to get Amazon user data.", ((BillingError) got.get(1)).underlyingErrorMessage);
        // A request answered before the timeout is no longer pending: no error.
        new TaskRunnable(products, 14, productId).run();
        assertEquals(2, got.size());
    }

    @Test
    public void billingErrorReachesTheQueuedRequest() {
        BillingError error = new BillingError(ErrorCode.StoreProblemError, "down");
        // Kind 19 passes the error object to the callback unchanged.
        new TaskRunnable((callbacks.ErrorCallback) got::add, 19, error).run();
        assertEquals(Arrays.asList(error), got);
    }
}
