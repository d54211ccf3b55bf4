/*
 * Robolectric tests for AnalyticsEventDispatcher, whose integer kind chooses what invoke,
 * createExtractors, apply and create do. The first test wires an AudioOutput to an AudioRenderer
 * whose listener counts events. It checks that kind 10 releases a pending track and that kinds 11
 * to 13 act only for the output's active callback. The other tests check that kinds 16 to 23 each
 * build a fresh extractor of a fixed class, and that kinds 0, 15 and 27 to 29 map values or build
 * runners.
 */
package analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge.PluginBridge;
import app.dispatch.*;
import audioevents.AudioEventDispatcher;
import entries.Entry;
import jobs.JobArguments;
import media.mp3.Extractor;
import sessions.Session;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventDispatcherTest {
    @Test
    public void audioOutputCallbacksReachTheRenderer() {
        // Slots hold the release count, the underrun buffer size, the buffer duration, the time
        // since the last feed and the wakeup count.
        long[] events = new long[5];
        AudioRenderer renderer = new AudioRenderer(new AudioEventDispatcher(new Handler(Looper.getMainLooper()), new AudioEventDispatcher.Listener() {
            public void onAudioTrackReleased(ReleaseNotice notice) {
                events[0]++;
            }

            public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
                events[1] = bufferSize;
                events[2] = bufferSizeMs;
                events[3] = elapsedSinceLastFeedMs;
            }

            public void onAudioSinkError(Exception error) {
            }
        }));
        // A wakeup only bumps the last slot, so the test can see whether the wakeup request was
        // honoured.
        renderer.wakeupListener = () -> events[4]++;
        AudioOutput output = new AudioOutput();
        output.listener = new PluginBridge(0, renderer);
        // 17640 is the buffer size that the underrun callback is expected to report.
        StreamState config = new StreamState(1, 17640);
        TrackCallback active = new TrackCallback(output, config);
        output.activeCallback = active;
        output.bufferState = new io.flutter.plugin.platform.AudioOutputConfig(4, config);
        output.trackHolder = new TrackHolder(new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build()).build());
        // The last feed was 25 ms ago, so the reported elapsed time must be at least 25.
        output.lastFeedElapsedRealtimeMs = SystemClock.elapsedRealtime() - 25;
        output.wakeupRequested = true;
        // One release is pending, and the kind-10 callback is expected to bring the count back to
        // zero.
        AudioOutput.pendingReleaseCount.set(1);
        new AnalyticsEventDispatcher(10).invoke(active);
        // Callbacks of a replaced track report nothing.
        for (int kind = 11; kind <= 13; kind++) {
            // A new TrackCallback is never the active one, so these calls must leave every counter
            // and the end-of-stream flag untouched.
            new AnalyticsEventDispatcher(kind).invoke(new TrackCallback(output, config));
        }
        // Listener calls are posted to the main-looper handler, so the looper is drained before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AudioOutput.pendingReleaseCount.get());
        // Only the release was counted, which shows the calls for the replaced track did nothing.
        assertArrayEquals(new long[] {1, 0, 0, 0, 0}, events);
        assertFalse(output.endOfStreamHandled);
        for (int kind = 11; kind <= 13; kind++) {
            new AnalyticsEventDispatcher(kind).invoke(active);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 17640 bytes of 4-byte frames are 4410 frames, 100 ms at 44.1 kHz.
        assertEquals(Arrays.asList(17640L, 100L, 1L), Arrays.asList(events[1], events[2], events[4]));
        // The elapsed time comes from the real clock, so only a lower bound can be asserted.
        assertTrue(events[3] >= 25);
        assertTrue(output.endOfStreamHandled);
        renderer.capabilitiesListener = new selection.CapabilitiesListener();
        renderer.capabilitiesListener.callback = new Object();
        // Kind 14 is only required not to throw once the capabilities listener has a callback.
        new AnalyticsEventDispatcher(14).invoke(new OutputCallback(output));
    }

    @Test
    public void eachFormatKindGivesAFreshExtractor() {
        Class[] expected = {container.ContainerExtractor.class, stream.StreamExtractor.class, FrameExtractor.class, BlockExtractor.class,
                HeaderExtractor.class, ProgramStreamExtractor.class, TransportStreamExtractor.class, fallback.FallbackExtractor.class};
        for (int i = 0; i < expected.length; i++) {
            // Kinds 16 to 23 line up, in order, with the expected classes.
            Extractor[] extractors = new AnalyticsEventDispatcher(16 + i).createExtractors();
            assertEquals(expected[i], extractors[0].getClass());
            // A second call must build a new instance rather than return a shared one.
            assertNotSame(extractors[0], new AnalyticsEventDispatcher(16 + i).createExtractors()[0]);
        }
    }

    @Test
    public void applyMapsValuesAndCreateBuildsTheJob() throws Exception {
        // Kind 15 turns an entry into a one-element list of its value.
        assertEquals(Collections.singletonList("v"), new AnalyticsEventDispatcher(15).apply(new Entry("k", "v")));
        int[] loads = {0};
        // The supplier counts its own calls, and the first entry's value is that count.
        Session session = new Session(() -> Arrays.asList(new Entry("a", loads[0]++), new Entry("b", 2)));
        assertEquals(Arrays.asList(0, 2), new AnalyticsEventDispatcher(0).apply(session));
        // Both calls return 0 for entry a, which proves the session loaded its entries once and
        // reused them.
        assertEquals(Arrays.asList(0, 2), new AnalyticsEventDispatcher(0).apply(session));
        JobArguments args = new JobArguments(Collections.emptyMap());
        Class[] kinds = {jobs.AtomicFile.class, runners.AlternateRunner.class, runners.DefaultRunner.class};
        for (int i = 0; i < 3; i++) {
            // Kinds 27 to 29 build runners of the listed classes, and each keeps the exact
            // arguments object it was given.
            runners.Runner runner = new AnalyticsEventDispatcher(27 + i).create(RuntimeEnvironment.getApplication(), args);
            assertEquals(kinds[i], runner.getClass());
            assertSame(args, runner.args);
        }
    }
}
