/*
 * Runs under Robolectric and checks KeysetManager built with different argument combinations, each
 * acting as a different adapter. The adapters cover billing receipt posting, forwarding of events
 * and messages, sign-in results, identity revoke and clear requests, a MediaCodec wrapper and an
 * event-message encoder. Others cover manifest filtering, fragment lifecycle dispatch, typeface
 * callbacks, a factory, regex group values and listener release. Each test builds its own fakes
 * (store, HTTP client, identity server, codec), drives the adapter and then asserts what those
 * fakes recorded.
 */
package app.keyset;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.*;
import java.util.regex.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.*;
import audio.LoudnessController;
import billing.*;
import com.google.android.gms.auth.api.identity.*;
import credentialerrors.NoCredentialException;
import credentials.*;
import datasource.DataSourceInputStream;
import fonts.TypefaceResult;
import fragment.*;
import identity.*;
import inject.Provider;
import manifest.FilterableManifest;
import metadata.EventMessage;
import purchases.StoreProductFetcher;
import selection.RemoteItem;
import signin.*;
import tasks.TaskCompletionSource;
import typefaces.FontCallback;
import v4.*;
import work.SerialExecutor;

@RunWith(RobolectricTestRunner.class)
public class KeysetManagerJobsTest {
    /**
     * Prefix shared by the credential type and the bundle keys that the sign-in callback reads.
     */
    private static final String GOOGLE_ID = "com.google.android.libraries.identity.googleid.";

    @Test
    public void postsEachTransactionsReceiptWithItsProduct() {
        StoreProductFetcher store = new StoreProductFetcher();
        products.ProductDetails goldProduct = new products.ProductDetails("gold");
        products.ProductDetails silverProduct = new products.ProductDetails("silver");
        store.catalog.put("gold", goldProduct);
        store.catalog.put("silver", silverProduct);
        b8.HttpClient server = new b8.HttpClient();
        server.reachable = true;
        server.body = "info";
        KeysetManager helper = new KeysetManager(store, 3, new app.util.SecureStoreHelper("key", null, null, server));
        RemoteItem gold = new RemoteItem("subs", Arrays.asList("gold"));
        RemoteItem silver = new RemoteItem("inapp", Arrays.asList("silver"));
        List<Object> heard = new ArrayList<>();
        functions.Function2 posted = (item, info) -> heard.add(Arrays.asList(item, info));
        functions.Function2 failed = (item, error) -> heard.add(Arrays.asList(item, String.valueOf(error)));
        // Both items must be posted with the same "info" body that the server returns, and each
        // post carries that item's product details.
        helper.loadRemoteItems(Arrays.asList(gold, silver), false, "user", SelectionState.PURCHASE, false, posted, failed);
        // Then the store answers with an error (no product details) and the backend is gone.
        store.connected = false;
        server.reachable = false;
        helper.loadRemoteItems(Arrays.asList(gold, silver), false, "user", SelectionState.RESTORE, true, posted, failed);
        // The second round fails per item with the client's IOException text, and each failure
        // goes to the failure callback.
        String unreachable = "java.io.IOException: purchases backend unreachable: /receipts";
        assertEquals(Arrays.asList(Arrays.asList(gold, "info"), Arrays.asList(silver, "info"), Arrays.asList(gold, unreachable),
                Arrays.asList(silver, unreachable)), heard);
        // Every receipt is still sent to /receipts in the second round, so the server records four
        // calls even though two of them fail.
        assertEquals(Collections.nCopies(4, "/receipts"), server.calls);
        List<Object> products = new ArrayList<>();
        server.bodies.forEach(body -> products.add(body.get("product")));
        // With the store disconnected no product details are found, so the last two request bodies
        // carry a null product.
        assertEquals(Arrays.asList(goldProduct, silverProduct, null, null), products);
    }

    @Test
    public void eventsReachTheirListeners() {
        List<Object> got = new ArrayList<>();
        ChannelMessage message = new ChannelMessage();
        // One message goes through three sink types and must arrive unchanged at each; event and
        // status dispatch are then checked through the first constructor argument.
        new KeysetManager(null, 4, (sinks.EventSink) got::add).handleMessage(message);
        new KeysetManager(null, 6, new MessageRelay((functions.Function1) got::add)).handleMessage(message);
        new KeysetManager(null, 5, (listeners.MessageSink) got::add).handleMessage(message);
        BillingEvent event = new BillingEvent();
        StatusEvent status = new StatusEvent();
        new KeysetManager((sinks.EventSink) got::add, 7, null).dispatchEvent(event);
        new KeysetManager((listeners.MessageSink) got::add, 8, null).onEventReceived(status);
        assertEquals(Arrays.asList(message, message, message, event, status), got);
    }

    @Test
    public void googleIdCredentialReachesCallbackAndOthersFail() {
        List<Object> results = new ArrayList<>();
        KeysetManager callback = new KeysetManager((signin.ResultCallback) results::add, 24, new signin.SignInPlugin());
        Bundle data = new Bundle();
        data.putString(GOOGLE_ID + "BUNDLE_KEY_ID", "id@x");
        data.putString(GOOGLE_ID + "BUNDLE_KEY_ID_TOKEN", "tok");
        data.putString(GOOGLE_ID + "BUNDLE_KEY_DISPLAY_NAME", "Ann B");
        data.putParcelable(GOOGLE_ID + "BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.parse("https://p/1"));
        // A custom credential of the Google ID token type is unpacked from its bundle into a
        // SuccessResult whose fields come from the four bundle keys.
        callback.onResult(new CredentialResponse(new CustomCredential(GOOGLE_ID + "TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", data)));
        signin.IdTokenCredential token = ((SuccessResult) results.get(0)).credential;
        assertEquals(Arrays.asList("Ann B", "tok", "id@x", "https://p/1"), Arrays.asList(token.displayName, token.idToken, token.id, token.profilePictureUri));

        // Errors are reported in order: a credential of any other type, then
        // NoCredentialException, then any other exception. The last maps to UNKNOWN and keeps its
        // message.
        callback.onResult(new CredentialResponse(new Credential("password", new Bundle())));
        assertEquals(ErrorCode.UNEXPECTED_CREDENTIAL_TYPE, ((ErrorResult) results.get(1)).code);
        callback.onFailure(new NoCredentialException("none"));
        assertEquals(ErrorCode.NO_CREDENTIAL, ((ErrorResult) results.get(2)).code);
        callback.onFailure(new credentials.PublicKeyException(new options.CredentialErrorType("NotAllowedError"), "denied"));
        assertEquals(ErrorCode.UNKNOWN, ((ErrorResult) results.get(3)).code);
        assertEquals("denied", ((ErrorResult) results.get(3)).message);
    }

    @Test
    public void revokeAndClearTokenCompleteTheTask() {
        IdentityServer server = new IdentityServer();
        IdentityClientImpl client = new IdentityClientImpl(new IdentityService(server));
        TaskCompletionSource revoked = new TaskCompletionSource();
        // The server records the code of each request it receives: 3 for a revoke and 4 for a
        // clear, and a normal status completes the task.
        new KeysetManager(new IdentityClient(), 28, new RevokeAccessRequest("a@x")).accept(client, revoked);
        assertEquals(3, server.lastCode);
        assertTrue(revoked.task.completed);
        // After the server's status is changed, the clear request's task completes with an
        // exception as its value instead of failing to complete.
        server.status = 8;
        TaskCompletionSource cleared = new TaskCompletionSource();
        new KeysetManager(new IdentityClient(), 29, new ClearTokenRequest("tok")).accept(client, cleared);
        assertEquals(4, server.lastCode);
        assertTrue(cleared.task.value instanceof Exception);
    }

    @Test
    public void codecAdapterQueuesDequeuesAndReleases() throws Exception {
        // The shadow decoder copies each input buffer to its output, so the 3 queued bytes and the
        // 10 microsecond timestamp come back unchanged.
        ShadowMediaCodec.addDecoder("audio/test", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaCodec codec = MediaCodec.createDecoderByType("audio/test");
        codec.configure(MediaFormat.createAudioFormat("audio/test", 44100, 1), null, null, 0);
        codec.start();
        LoudnessController loudness = new LoudnessController(null);
        KeysetManager adapter = new KeysetManager(codec, loudness);
        // Building the adapter registers its codec with the loudness controller; release
        // unregisters it, which leaves the set empty.
        assertTrue(((java.util.Set) loudness.codecs).contains(codec));
        int input = adapter.dequeueInputIndex();
        adapter.fetchInputBuffer(input).put(new byte[] {1, 2, 3});
        adapter.queueInput(input, 3, 10L, 0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int output = adapter.dequeueOutput(info);
        // dequeueOutput returns negative info codes until an output buffer is ready, so the test
        // polls until it gets an index.
        while (output < 0) {
            output = adapter.dequeueOutput(info);
        }
        assertEquals(3, info.size);
        assertEquals(10L, info.presentationTimeUs);
        adapter.discardOutputBuffer(output);
        adapter.release();
        assertTrue(((java.util.Set) loudness.codecs).isEmpty());
    }

    @Test
    public void eventMessageEncoderWritesReadersLayout() {
        KeysetManager encoder = new KeysetManager();
        byte[] out = encoder.encodeAttributes(new EventMessage("ab", "c", 1L, 258L, new byte[] {9, 8, 7}));
        // The expected layout is "ab" with a zero byte, "c" with a zero byte, then 1 and 258 as
        // 8-byte big-endian longs (258 is 0x0102, so that long ends in 1, 2), then the message
        // data.
        assertArrayEquals(new byte[] {'a', 'b', 0, 'c', 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 2, 9, 8, 7}, out);
    }

    /**
     * copy returns a new manifest that holds the requested stream keys, so the test can tell
     * whether filtering ran and which keys it used.
     */
    static final class Manifest implements FilterableManifest {
        final List keys;

        Manifest(List keys) {
            this.keys = keys;
        }

        @Override
        public Object copy(List streamKeys) {
            return new Manifest(streamKeys);
        }
    }

    @Test
    public void manifestFilteringKeepsSelectedStreams() throws Exception {
        Manifest full = new Manifest(null);
        upstream.ManifestParser parser = (uri, in) -> full;
        DataSourceInputStream in = new DataSourceInputStream(new ByteArrayInputStream(new byte[0]));
        List<String> keys = Arrays.asList("video:0");
        // A non-empty key list returns a filtered copy that holds those keys, while an empty list
        // returns the parsed manifest itself.
        assertEquals(keys, ((Manifest) new KeysetManager(parser, 3, keys).loadResource(Uri.EMPTY, in)).keys);
        assertSame(full, new KeysetManager(parser, 3, Collections.emptyList()).loadResource(Uri.EMPTY, in));
    }

    @Test
    public void fragmentEventsGoToParentDispatcherFirst() {
        FragmentManager root = new FragmentManager(null, null);
        Fragment parent = new Fragment(root);
        FragmentManager child = new FragmentManager(parent, null);
        Fragment f = new Fragment(child);
        // The started event is sent while the root's callback list is still empty, so it passes
        // through without error.
        child.lifecycleDispatcher.onFragmentStarted(f, false);
        ((List) root.lifecycleDispatcher.extra).add(new Object());
        // The child's event must reach the root dispatcher first: that dispatcher casts each entry
        // of its list, and the plain Object makes the cast throw.
        try {
            child.lifecycleDispatcher.onFragmentResumed(f, false);
            fail();
        } catch (ClassCastException expected) {
            // the parent's registered callback was reached
        }
    }

    @Test
    public void typefaceResultRunsOnExecutor() {
        List<Object> got = new ArrayList<>();
        FontCallback callback = new FontCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                got.add(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                got.add(reason);
            }
        };
        // The executor runs tasks inline, so both callbacks have run by the time onTypefaceResult
        // returns.
        KeysetManager result = new KeysetManager(callback, 3, new SerialExecutor(Runnable::run));
        result.onTypefaceResult(new TypefaceResult(Typeface.DEFAULT, 0));
        // A null typeface is reported as a failure that carries the result's reason code, here -3.
        result.onTypefaceResult(new TypefaceResult(null, -3));
        assertEquals(Arrays.asList(Typeface.DEFAULT, -3), got);
    }

    @Test
    public void telemetryFactoryBuildsStoreEachTime() {
        Provider packageName = () -> "pkg";
        KeysetManager factory = new KeysetManager((Provider) Store::new, 3, packageName);
        // Each get() builds a new worker with a fresh store from the provider instead of reusing
        // the first.
        Worker first = (Worker) factory.get();
        Worker second = (Worker) factory.get();
        assertNotSame(first.store, second.store);
        assertEquals(27, first.wallClock.kind);
    }

    @Test
    public void regexGroupValuesAndReleaseListeners() {
        // For "(a)(b)?" on "a", group 0 and group 1 are "a" and group 2 did not take part; the
        // entries view shows it as "".
        Matcher matcher = Pattern.compile("(a)(b)?").matcher("a");
        assertTrue(matcher.find());
        KeysetManager match = new KeysetManager(matcher, "a");
        assertEquals(Arrays.asList("a", "a", ""), match.getEntriesView());
        // The entries view is built once and the same instance is returned on later calls.
        assertSame(match.getEntriesView(), match.getEntriesView());

        KeysetManager waiters = new KeysetManager(new ArrayList<>(), 3, new ListenerInfo());
        // Releasing clears both the extra slot and the target list; a second release on the
        // emptied state must not throw.
        waiters.releaseListeners();
        assertNull(waiters.extra);
        assertTrue(((List) waiters.target).isEmpty());
        waiters.releaseListeners();
    }
}
