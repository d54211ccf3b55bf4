/*
 * Covers the many behaviours PluginBridge selects by the integer given to its constructor. Each
 * test builds the collaborators for one kind, calls the bridge and inspects their state
 * afterwards: config fetches with advertising ids, text input, renderer attach, a one-way binder
 * call, audio sink errors, ID3 tag peeking, a versioned state cell, signature checks, cipher
 * provider lookup and small delegates. Static state is shared between tests, namely
 * AdIdClient.answer and the installed security providers, so tests that change it restore it
 * before they end. Log output is checked through Robolectric's ShadowLog.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.EOFException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.google.crypto.tink.subtle.Ed25519Sign;

import adid.AdIdClient;
import app.dispatch.AudioRenderer;
import app.dispatch.ReleaseNotice;
import audioevents.AudioEventDispatcher;
import cache.CachedEntry;
import channeldata.EditingState;
import channeldata.InputConfig;
import io.flutter.plugin.editing.TextInputPlugin;
import services.AdIdInfo;
import storage.LocalConfigCache;
import sync.FinalState;
import sync.RankedState;
import sync.SyncStates;

@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matches a substring anywhere in any captured message, so the check ignores tag and level.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> String.valueOf(item.msg).contains(text));
    }

    /**
     * A TreeMap sorts the keys, so the string form is stable for comparison whatever order the
     * cache map uses.
     */
    private static String texts(java.util.Map<String, CachedEntry> stored) {
        java.util.Map<String, String> texts = new java.util.TreeMap<>();
        stored.forEach((key, entry) -> texts.put(key, entry.text));
        return texts.toString();
    }

    @Test
    public void deviceIdentifiersAreDispatchTaskKind0sAndOddIdsAreLogged() {
        AdIdClient.answer = new AdIdInfo("ad-1", false);
        LocalConfigCache cache = new LocalConfigCache();
        // The executor runs each task on the calling thread, so all of fetch's work is done when
        // fetch returns.
        tasks.RemoteConfigTask task = new tasks.RemoteConfigTask(cache, null, new PluginBridge(3, new common.SerialExecutor(Runnable::run)), true);
        task.fetch(new remote.RemoteConfigSource("$attribution"), "user", "net", app);
        // The attribution value is the network name passed to fetch, the two flags are stored as
        // true and $gpsAdId carries the ad id from the client.
        assertEquals("{$attribution=net, $deviceVersion=true, $gpsAdId=ad-1, $ip=true}", texts(cache.get("user")));

        // A zeroed ad id is logged and dropped; the two flags still go.
        AdIdClient.answer = new AdIdInfo("00000000-0000-0000-0000-000000000000", false);
        task.fetch(new remote.RemoteConfigSource("$attribution"), "user2", "net", app);
        assertEquals("{$attribution=net, $deviceVersion=true, $ip=true}", texts(cache.get("user2")));
        assertTrue(logged("Google Advertising ID is all zeros"));
        // With the second AdIdInfo argument true, getAppUserId yields null, just as it does when
        // the lookup fails.
        AdIdClient.answer = new AdIdInfo("ad-2", true);
        assertNull(PluginBridge.getAppUserId(app));
        // The answer field also takes an exception, which the client raises; getAppUserId catches
        // it, logs the message with the cause text and returns null.
        AdIdClient.answer = new IOException("no network");
        assertNull(PluginBridge.getAppUserId(app));
        assertTrue(logged("IOException when getting the advertising identifier: no network"));
        // The field is static, so it is cleared here to keep later tests from inheriting a stubbed
        // answer.
        AdIdClient.answer = null;
    }

    @Test
    public void textInputFollowsClientTransformAndEditingState() {
        View view = new View(app);
        TextInputPlugin plugin = new TextInputPlugin(view, app.getSystemService(InputMethodManager.class));
        PluginBridge bridge = new PluginBridge(30, plugin);
        EditingState initial = new EditingState("ab", 0, 0, 0, 2);
        // startInput records the client id as the input target and puts the autofill's initial
        // state object into the editable.
        bridge.startInput(7, new InputConfig(new InputConfig.Autofill("name", initial)));
        assertEquals(7, plugin.inputTarget.id);
        assertSame(initial, plugin.editable.state);

        // Scale 2, then move by (10, 20): the 5 x 3 box covers x 10..20 and y 20..26.
        double[] matrix = {2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 1, 0, 10, 20, 0, 1};
        bridge.updateComposingRect(5, 3, matrix);
        float density = app.getResources().getDisplayMetrics().density;
        // Pixel bounds floor the left and top and ceil the right and bottom; with density 1.5 the
        // rect is (15, 30, 30, 39).
        assertEquals(new Rect((int) (10 * density), (int) (20 * density), (int) Math.ceil(20 * density), (int) Math.ceil(26 * density)), plugin.lastClientRect);

        EditingState typed = new EditingState("abc", 3, 3, 0, 3);
        // One update sets both the framework's last known state and the editable's state to the
        // same object.
        bridge.updateEditingValue(typed);
        assertSame(typed, plugin.lastKnownFrameworkTextEditingState);
        assertSame(typed, plugin.editable.state);
    }

    @Test
    public void renderSurfaceAttachesAndDetaches() {
        rendering.RendererHolder holder = new rendering.RendererHolder();
        PluginBridge surface = new PluginBridge(40, holder);
        io.flutter.embedding.engine.renderer.FlutterRenderer renderer = new io.flutter.embedding.engine.renderer.FlutterRenderer();
        surface.setRenderer(renderer);
        // onReset after setRenderer leaves the renderer attached; only clearRenderer detaches it.
        surface.onReset();
        assertSame(renderer, holder.renderer);
        surface.clearRenderer();
        assertNull(holder.renderer);
    }

    @Test
    public void oneWayCallSendsTheRequestAndSinkErrorsReachTheListener() {
        List<Object> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Throws unless the parcel begins with the "billing" descriptor that ServiceProxy
                // wrote, so a wrong descriptor fails the call.
                data.enforceInterface("billing");
                // The expected "1/1/1/pro" means transaction code 1 and flags 1, which is the
                // one-way flag, followed by an int of 1 and the request's sku.
                received.add(code + "/" + flags + "/" + data.readInt() + "/" + data.readBundle(getClass().getClassLoader()).getString("sku"));
                return true;
            }
        };
        Bundle request = new Bundle();
        request.putString("sku", "pro");
        f6.TaskCompletionSource completion = new f6.TaskCompletionSource();
        new PluginBridge(new billingsession.SessionData(new com.google.android.gms.internal.play_billing.t_2(request)))
                .accept(new binder.ServiceClient(new binder.ServiceProxy(remote, "billing")), completion);
        assertEquals(Arrays.asList("1/1/1/pro"), received);
        // Completion is set right after the call, with no reply parcel read.
        assertTrue(completion.complete);

        AudioEventDispatcher dispatcher = new AudioEventDispatcher(new Handler(Looper.getMainLooper()), new AudioEventDispatcher.Listener() {
            @Override
            public void onAudioTrackReleased(ReleaseNotice notice) {
            }

            @Override
            public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            }

            @Override
            public void onAudioSinkError(Exception error) {
                received.add(error);
            }
        });
        Exception error = new IllegalStateException("underrun");
        // onError posts to the dispatcher's main-looper handler, so the listener only runs after
        // idleMainLooper. The error lands at index 1 because the binder record holds index 0.
        new PluginBridge(41, new AudioRenderer(dispatcher)).onError(error);
        ShadowLooper.idleMainLooper();
        assertSame(error, received.get(1));
    }

    /** A media stream that can be peeked. */
    static final class Input implements extractor.PeekableInput {
        final byte[] data;
        int peek;

        Input(byte[] data) {
            this.data = data;
        }

        @Override
        public void peekFully(byte[] target, int offset, int length) throws IOException {
            advancePeekPosition(length);
            System.arraycopy(data, peek - length, target, offset, length);
        }

        @Override
        public void resetPeekPosition() {
            peek = 0;
        }

        @Override
        public void advancePeekPosition(int length) throws IOException {
            if (peek + length > data.length) {
                throw new EOFException();
            }
            peek += length;
        }
    }

    @Test
    public void id3PeekGivesTheTagSizeAndFramesOrNothing() throws IOException {
        byte[] mp3 = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64, 0, 0, 0, 0, 0, 0};
        // A 10-byte ID3v2.3 header for 13 bytes of tag: one TIT2 frame.
        byte[] tagged = helpers.CommonUtils.concat(new byte[] {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 13,
                'T', 'I', 'T', '2', 0, 0, 0, 3, 0, 0, 0, 'h', 'i'}, mp3);

        Input input = new Input(tagged);
        TagMetadata metadata = new PluginBridge(6).parseId3Tag(input, null, 0);
        assertEquals(Arrays.asList("TIT2"), metadata.ids);
        // The frame payload starts with a text-encoding byte, so the text is bytes 1 and 2.
        assertEquals("hi", new String(metadata.values.get(0), 1, 2));
        // 23 is the 10-byte header plus the 13 tag bytes: the parser peeks exactly the tag and
        // stops before the audio frame.
        assertEquals(23, input.peek);

        Input plain = new Input(mp3);
        // Without "ID3" at the start there is no tag, and peek is back at 0 so the caller reads
        // the stream from the beginning.
        assertNull(new PluginBridge(6).parseId3Tag(plain, null, 0));
        assertEquals(0, plain.peek);
    }

    @Test
    public void stateCellKeepsTheNewestVersion() {
        PluginBridge cell = new PluginBridge(25);
        assertSame(SyncStates.INITIAL, cell.getValue());
        RankedState v2 = new RankedState("b", 2);
        // Among equal versions the first one kept stays, and a lower version is ignored, so v2
        // survives both the version 1 and the second version 2 update.
        cell.mergeStatus(v2);
        cell.mergeStatus(new RankedState("a", 1));
        cell.mergeStatus(new RankedState("c", 2));
        assertSame(v2, cell.getValue());
        RankedState v5 = new RankedState("e", 5);
        cell.mergeStatus(v5);
        assertSame(v5, cell.getValue());
        FinalState closed = new FinalState(6);
        // A FinalState is terminal: a later state with a higher version is ignored.
        cell.mergeStatus(closed);
        cell.mergeStatus(new RankedState("f", 9));
        assertSame(closed, cell.getValue());
    }

    @Test
    public void signatureWithOutputPrefixAcceptsOnlyTheSignedData() throws GeneralSecurityException {
        Ed25519Sign.KeyPair keys = Ed25519Sign.KeyPair.newKeyPair();
        byte[] prefix = {1, 0, 0, 0, 42};
        byte[] data = "payload".getBytes();
        // Signs the data followed by a zero byte, the same suffix the verifier appends to the data
        // before checking.
        byte[] signature = new Ed25519Sign(keys.getPrivateKey()).sign(helpers.CommonUtils.concat(data, new byte[] {0}));
        PluginBridge verifier = new PluginBridge(8, new signing.SignatureVerifier(keys.getPublicKey(), prefix, new byte[] {0}));
        verifier.verify(helpers.CommonUtils.concat(prefix, signature), data);
        // The bad cases are a changed payload and a signature missing its required prefix; both
        // must throw.
        for (byte[][] bad : new byte[][][] {{helpers.CommonUtils.concat(prefix, signature), "payloaD".getBytes()}, {signature, data}}) {
            try {
                verifier.verify(bad[0], bad[1]);
                fail("accepted a changed signature or payload");
            } catch (GeneralSecurityException expected) {
            }
        }
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void cipherLookupFallsBackToTheDefaultProviderOnlyWhenNoneIsInstalled() throws GeneralSecurityException {
        // With Conscrypt off, the JDK providers serve AES/GCM while no provider of the checked
        // name is installed.
        PluginBridge engines = new PluginBridge(9, crypto.EngineFactory.CIPHER);
        assertTrue(engines.getCipher("AES/GCM/NoPadding") instanceof Cipher);
        // Once a provider with this name is installed, lookup uses only it. It offers no services,
        // so the lookup fails with "No good Provider found." instead of falling back.
        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "offers nothing") {
        });
        try {
            engines.getCipher("AES/GCM/NoPadding");
            fail("an installed provider that fails must not fall back");
        } catch (GeneralSecurityException expected) {
            assertEquals("No good Provider found.", expected.getMessage());
        } finally {
            // Security providers are global, so removal sits in finally to keep later tests on the
            // default list.
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    @Test
    public void providersUpdatesAndFlags() {
        assertTrue(new PluginBridge(11, new channeldata.LocalizationSource(app)).get() instanceof n7.f_2);
        // Kind 0 returns the wrapped application, and kind 10 wraps that bridge in a
        // ContextBinding holding the same application.
        PluginBridge context = new PluginBridge(0, new appcontext.ContextHolder(app));
        assertSame(app, context.getDelegate());
        assertSame(app, ((appcontext.ContextBinding) new PluginBridge(10, context).getDelegate()).context);

        List<Object> sent = new ArrayList<>();
        PluginBridge forwarder = new PluginBridge(19, (sinks.Sink) sent::add);
        core.UpdateSource sticker = new core.UpdateSource();
        // attach makes values posted on the source go to the sink, while handleUpdate sends a Pair
        // of the update and Unit; the list shows both in call order.
        forwarder.attach(sticker);
        sticker.post("tick");
        core.UpdateEvent update = new core.UpdateEvent("v");
        forwarder.handleUpdate(update);
        assertEquals(Arrays.asList("tick", new kotlin.Pair<>(update, kotlin.Unit.INSTANCE)), sent);

        PluginBridge flags = new PluginBridge(99);
        // recordIfEnabled keeps the id only when the flag is true, so only 5 is collected.
        flags.recordIfEnabled(5, true);
        flags.recordIfEnabled(6, false);
        assertEquals(Arrays.asList(5), new ArrayList<>(((FlagCollector) flags.delegate).flags));
    }
}
