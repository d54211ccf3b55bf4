/*
 * Drives PluginBridge as a method-call handler in two ways. One is directly through onMethodCall
 * with a recording Answer. The other is through a MethodChannel on an in-process messenger, so
 * calls are encoded, dispatched and their reply envelopes decoded as the Dart side would see them.
 * The integer given to each PluginBridge constructor picks its behaviour: string lookup,
 * platform-view calls or stylus handwriting queries. The platform-view test runs one fixed
 * sequence against a single PlatformViewsHandler, so create must come first and the later calls
 * depend on the view it stored.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import activity.BaseActivity;
import app.keyset.KeysetManager;
import channeldata.LocalizationSource;
import codecs.FlutterException;
import codecs.MethodChannel;
import codecs.StandardMethodCodec;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsHandler;
import io.flutter.plugin.platform.PlatformViewsController;
import remote.ValueHolder;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeChannelTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own messenger and channel
     * registrations.
     */
    private final BaseActivity.Messenger messenger = new BaseActivity.Messenger();

    /**
     * Keeps only the latest success value and the error as "code: message"; notImplemented sets
     * neither, so a null value alone cannot tell it apart from a null success.
     */
    static final class Answer implements results.CallResult {
        Object value;
        String error;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            error = code + ": " + message;
        }

        @Override
        public void notImplemented() {
        }
    }

    // Sends a call the way the Dart side does; a null reply means not implemented.
    private Object send(String method, Object args) {
        ByteBuffer reply = messenger.send("flutter/platform_views",
                StandardMethodCodec.INSTANCE.encodeMethodCall(method, args));
        // decodeEnvelope returns the success value or throws FlutterException for an error
        // envelope, which is how the second dispose below is detected.
        return reply == null ? "notImplemented" : StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
    }

    @Test
    public void localizationAnswersTheAppStringForAKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginBridge bridge = new PluginBridge(27, new ValueHolder(null, new LocalizationSource(app)));
        Answer answer = new Answer();
        bridge.onMethodCall(new KeysetManager("Localization.getStringResource", 13, new JSONObject().put("key", "app_name")), answer);
        assertEquals(app.getString(com.belnolin.wristrehab.R.string.app_name), answer.value);

        Answer missingKey = new Answer();
        // With no "key" in the arguments the handler replies through error, and the check pins the
        // code through the "error: " prefix that Answer builds.
        bridge.onMethodCall(new KeysetManager("Localization.getStringResource", 13, new JSONObject()), missingKey);
        assertTrue(missingKey.error.startsWith("error: "));
    }

    @Test
    public void platformViewCallsReachTheViewsHandler() {
        PlatformViewsController controller = new PlatformViewsController();
        controller.flutterJNI = new FlutterJNI();
        PlatformViewsHandler views = new PlatformViewsHandler(controller);
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(new PluginBridge(28, new ValueHolder(null, views)));

        assertNull(send("create", Map.of("id", 4, "viewType", "map", "direction", 0)));
        assertEquals("map", views.views.get(4).viewType);
        // The touch arguments are positional: the first element is the view id and the last, 9L,
        // ends up as the stored motionEventId for view 4.
        assertNull(send("touch", Arrays.asList(4, 1, 2, 0, 1, null, null, 0, 0, 1.0, 1.0, 0, 0, 0, 0, 9L)));
        assertEquals(9L, views.lastTouch.get(4).motionEventId);
        assertNull(send("setDirection", Map.of("id", 4, "direction", 1)));
        assertEquals(1, (int) views.directions.get(4));
        // Focus is marked by hand so clearFocus has an entry to remove.
        views.focused.add(4);
        assertNull(send("clearFocus", 4));
        assertFalse(views.focused.contains(4));
        assertEquals(false, send("isSurfaceControlEnabled", null));
        // The flag is read from the controller's FlutterJNI on each call, so setting it here
        // changes the very next reply.
        controller.flutterJNI.surfaceControlEnabled = true;
        assertEquals(true, send("isSurfaceControlEnabled", null));
        assertNull(send("dispose", Map.of("id", 4)));
        assertTrue(views.views.isEmpty());
        // View 4 was removed by the first dispose, so disposing it again must come back as an
        // error envelope with code "error".
        try {
            send("dispose", Map.of("id", 4));
            throw new AssertionError("an unknown view must give an error reply");
        } catch (FlutterException expected) {
            assertEquals("error", expected.code);
        }
        // No case handles "offset", so the reply buffer is null and send returns its marker
        // string.
        assertEquals("notImplemented", send("offset", null));
    }

    @Test
    public void scribeAnswersFromTheInputMethodManager() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        PluginBridge bridge = new PluginBridge(26, new state.Ref(new ValueHolder(imm, new View(app))));
        Answer available = new Answer();
        bridge.onMethodCall(new KeysetManager("Scribe.isFeatureAvailable", 13, null), available);
        // Compared with what the manager reports rather than a fixed boolean, so the check holds
        // whatever Robolectric answers.
        assertEquals(imm.isStylusHandwritingAvailable(), available.value);
    }
}
