package task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import callback.ConfigController;
import callback.RegistryHolder;
import client.ClientConnection;
import content.*;
import delivery.DeliveryBackend;
import descriptor.Element;
import event.EventPayload;
import event.TransportContext;
import handle.Holder;
import result.ResultCallback;
import shared.ConfigEntry;
import shared.ConfigRegistry;
import sink.TrackReleaser;
import transport.EventScheduler;
import work.ScheduleTask;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    @Test
    public void audioTrackIsReleasedOffThreadThenReported() throws Exception {
        AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build()).build();
        int[] released = {0};
        TrackReleaser.releaseAsync(track, new Handler(Looper.getMainLooper()), () -> released[0]++);
        for (int i = 0; i < 500 && TrackReleaser.releaseExecutor != null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, released[0]);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertEquals(0, TrackReleaser.pendingReleases);
    }

    static Element element(String name, Object... values) {
        return new Element() {
            public Descriptor descriptor() {
                return () -> name;
            }

            public Iterator<Object> iterator() {
                return Arrays.asList(values).iterator();
            }
        };
    }

    @Test
    public void elementsFillTheMapGivenToTheCallback() {
        LinkedHashMap map = new LinkedHashMap();
        Map[] received = {null};
        new TaskRunner(map, Arrays.asList(element("a", 1, 2), element("b", 3)), (callback.MapCallback) m -> received[0] = m, 2).run();
        assertSame(map, received[0]);
        assertEquals(Arrays.asList("a", "b"), new ArrayList(map.keySet()));
        assertEquals(Arrays.asList(1, 2), map.get("a"));
    }

    @Test
    public void registryEntriesAreResubmittedThenCompleted() {
        ConfigRegistry registry = new ConfigRegistry();
        ConfigEntry a = new ConfigEntry("a", 1), b = new ConfigEntry("b", 2), c = new ConfigEntry("c", 3);
        registry.put("c", c);
        registry.put("a", a);
        registry.put("b", b);
        registry.put("gone", null);
        List<Object> log = new ArrayList<>();
        Holder completion = new Holder((action.Action) () -> log.add("done"));
        new TaskRunner(new RegistryHolder(registry), new ConfigController(log::add, completion), b, 3).run();
        assertEquals(Arrays.asList(a, c, "done"), log);
    }

    @Test
    public void billingConnectionResultIsDeliveredOnce() {
        ClientConnection connection = new ClientConnection();
        AtomicBoolean done = new AtomicBoolean();
        List<Object> results = new ArrayList<>();
        ShadowLog.clear();
        new TaskRunner(connection, done, (ResultCallback) results::add, 4).run();
        new TaskRunner(connection, done, (ResultCallback) results::add, 4).run();
        assertEquals(Collections.singletonList(Boolean.FALSE), results);
        assertEquals(2, connection.startCount);
        // A connection that cannot start is logged as a Google error, then answered once.
        connection.serviceAvailable = false;
        new TaskRunner(connection, new AtomicBoolean(), (ResultCallback) results::add, 4).run();
        assertEquals(Arrays.asList(Boolean.FALSE, Boolean.FALSE), results);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Error checking if device can make payments")));
    }

    @Test
    public void titleAndPayloadUpdateTheViewState() {
        int[] redraws = {0};
        Session session = new Session(new ViewState(() -> redraws[0]++));
        Loader loader = new Loader(new Holder(session));
        new TaskRunner(loader, "Empty", new Item(1, null), 5).run();
        assertFalse(session.viewState.dirty);
        Payload payload = new Payload("x");
        new TaskRunner(loader, "Title", new Item(3, payload), 5).run();
        assertEquals("Title", session.title);
        assertSame(payload, session.viewState.payloads.store.entries.get(3));
        assertTrue(session.viewState.dirty);
        assertEquals(2, redraws[0]);
    }

    @Test
    public void eventsAreScheduledOnlyForRegisteredBackends() {
        List<ScheduleTask> queue = new ArrayList<>();
        EventScheduler scheduler = new EventScheduler(queue::add);
        scheduler.backends.put("cct", new DeliveryBackend(Collections.singletonMap("backend", "cct")));
        EventPayload payload = new EventPayload(new byte[] {1}, Collections.emptyMap());
        new TaskRunner(scheduler, new TransportContext("cct"), null, payload).run();
        new TaskRunner(scheduler, new TransportContext("missing"), null, payload).run();
        // A failing backend only logs.
        new TaskRunner(scheduler, new TransportContext("cct"), null, new EventPayload(new byte[0], null)).run();
        assertEquals(1, queue.size());
        assertEquals("cct", queue.get(0).payload.metadata.get("backend"));
    }
}
