/*
 * Checks two kinds of event bridge. EventPoster hands purchase-layer events to the main thread,
 * which sends them as method calls on the dispatcher's sink channel. ContinuationBridge passes a
 * value either to an observer or to a resumable, chosen by its kind. The first test puts a
 * decoding handler on the messenger, so each sent call can be inspected as method name, arguments
 * and the looper it ran on.
 */
package app.events.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import activity.BaseActivity;
import app.keyset.KeysetManager;
import codecs.MethodChannel;
import codecs.StandardMethodCodec;
import common.UnitValue;

@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {
    @Test
    public void posterEmitsLogAndCustomerInfoEventsOnTheMainThread() {
        EventDispatcher dispatcher = new EventDispatcher();
        // No channel attached yet: the event is dropped.
        new EventPoster(dispatcher, 1).invoke(Collections.emptyMap());
        // Runs the dropped event's task now, while no sink exists, so it cannot show up in
        // emitted.
        shadowOf(Looper.getMainLooper()).idle();
        List<Object[]> emitted = new ArrayList<>();
        // The UI side's end of the channel decodes each call.
        BaseActivity.Messenger messenger = new BaseActivity.Messenger();
        messenger.setMessageHandler("purchases", (message, reply) -> {
            KeysetManager call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
            // Recording the looper lets the test prove that delivery happened on the main thread.
            emitted.add(new Object[]{call.target, call.extra, Looper.myLooper()});
        });
        dispatcher.sink = new MethodChannel(messenger, "purchases");
        Map log = Collections.singletonMap("message", "hello");
        Map info = Collections.singletonMap("originalAppUserId", "u1");

        // Kind 0 returns null and kind 1 returns Unit, and both only post their event.
        assertNull(new EventPoster(dispatcher, 0).invoke(log));
        assertSame(UnitValue.INSTANCE, new EventPoster(dispatcher, 1).invoke(info));
        // Nothing is sent until the main thread runs the posted tasks.
        assertTrue(emitted.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, emitted.size());
        // Calls arrive in the order they were posted: the log event first, then the customer info.
        assertEquals("Purchases-LogHandlerEvent", emitted.get(0)[0]);
        assertEquals(log, emitted.get(0)[1]);
        assertEquals("Purchases-CustomerInfoUpdated", emitted.get(1)[0]);
        assertEquals(info, emitted.get(1)[1]);
        assertSame(Looper.getMainLooper(), emitted.get(1)[2]);
    }

    @Test
    public void continuationBridgeForwardsTheMapOrResumes() {
        List<Object> seen = new ArrayList<>();
        Map event = Collections.singletonMap("k", "v");
        // Kind 0 passes the map to the observer and returns null, while kind 1 resumes with Unit.
        assertNull(new ContinuationBridge(0, (observers.EventObserver) seen::add).invoke(event));
        assertSame(UnitValue.INSTANCE, new ContinuationBridge(1, (async.Resumable) seen::add).invoke(null));
        assertEquals(2, seen.size());
        assertSame(event, seen.get(0));
        assertSame(UnitValue.INSTANCE, seen.get(1));
    }
}
