/*
 * Tests SecureStoreHelper roles that need Android classes under Robolectric: base URL selection
 * with exclusions, audio routing changes, audio sink defaults, native library loading, a fragment
 * store, a message channel and accessibility spans. Each test builds the helper through a
 * different constructor, calls only that role's methods, and reads the generic primary to
 * quaternary fields to check inner state. fixed() replaces the helper's Random so weighted picks
 * repeat.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaAndUiRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The returned Random ignores the bound and always answers the given value from nextInt, so a
     * weighted draw lands on a known slot.
     */
    private static Random fixed(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void baseUrlPickIsWeightedWithinTheBestPriorityCachedAndSkipsExcluded() {
        l1.BaseUrl a = new l1.BaseUrl("https://a/", "a", 1, 1);
        l1.BaseUrl b = new l1.BaseUrl("https://b/", "b", 1, 3);
        l1.BaseUrl c = new l1.BaseUrl("https://c/", "c", 2, 1);
        List<l1.BaseUrl> urls = Arrays.asList(c, b, a);
        SecureStoreHelper exclusions = new SecureStoreHelper(11);
        exclusions.quaternary = fixed(1);
        // a and b share priority value 1 with weights 1 and 3, while c alone has 2; draws of 1 and
        // then 0 are both expected to pick b.
        assertSame(b, exclusions.selectBaseUrl(urls));
        exclusions.quaternary = fixed(0);
        assertSame(b, exclusions.selectBaseUrl(urls));

        // Location exclusions map a name to the elapsedRealtime until which they hold: b's lasts
        // another minute, a's has already run out, so a is eligible again and its stale entry must
        // be pruned, which the final size of 1 checks.
        long now = SystemClock.elapsedRealtime();
        ((HashMap) exclusions.primary).put("b", now + 60_000);
        ((HashMap) exclusions.primary).put("a", now - 1);
        assertSame(a, exclusions.selectBaseUrl(urls));
        ((HashMap) exclusions.secondary).put(1, now + 60_000);
        // With priority value 1 excluded for a minute through the second map, only c is left.
        assertSame(c, exclusions.selectBaseUrl(urls));
        assertEquals(1, ((HashMap) exclusions.primary).size());
    }

    @Test
    public void routedDeviceChangeReachesTheAudioHandlerOnce() {
        AudioTrack track = new AudioTrack.Builder().setBufferSizeInBytes(4096).setAudioFormat(new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(44100).build()).build();
        List<Object> capabilities = new ArrayList<>();
        app.dispatch.AudioRouteHandler handler = new app.dispatch.AudioRouteHandler(context, null, capabilities::add);
        d5.AudioRouteHolder owner = new d5.AudioRouteHolder();
        owner.route = new app.dispatch.SeekPoints(handler);
        // The helper is not kept; the test relies on its constructor alone linking the track's
        // routing to the owner's route handler.
        new SecureStoreHelper(track, owner);
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build();
        // The builder leaves the device's port without formats; a real port lists them.
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(port, "mFormats", new int[] {AudioFormat.ENCODING_PCM_16BIT});
        ReflectionHelpers.setField(port, "mChannelMasks", new int[] {AudioFormat.CHANNEL_OUT_STEREO});
        ReflectionHelpers.setField(port, "mChannelIndexMasks", new int[0]);

        // The same device is routed twice with the main looper idled after each, so posted
        // callbacks run; the handler must keep the device but report capabilities only once.
        ShadowAudioTrack.setRoutedDevice(device);
        ShadowLooper.idleMainLooper();
        ShadowAudioTrack.setRoutedDevice(device);
        ShadowLooper.idleMainLooper();

        assertSame(device, handler.routedDevice);
        assertEquals(1, capabilities.size());
    }

    @Test
    public void audioSinkDefaultsDependOnTheContext() {
        // Given a context, the helper keeps its application context rather than the context
        // itself; given null, it falls back to the default audio capabilities.
        assertSame(context.getApplicationContext(), new SecureStoreHelper(context).primary);
        assertSame(j1.AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES, new SecureStoreHelper((Context) null).quaternary);
    }

    @Test
    public void flutterLibraryFallsBackToTheLoadersOutputFile() throws Exception {
        SecureStoreHelper loader = new SecureStoreHelper(13);
        loader.quaternary = new Object();
        java.io.File file = loader.getOutputFile(context);
        // The first load must fail, log that it is re-linking from the loader's output file, and
        // throw UnsatisfiedLinkError; once a loadable library sits at that file the same call
        // returns normally.
        assertThrows(UnsatisfiedLinkError.class, () -> io.flutter.embedding.engine.FlutterJNI.loadLibrary(context, loader));
        assertTrue(io.flutter.embedding.engine.FlutterJNI.loaderLog.get(0).endsWith("re-linking from " + file));
        // Any loadable library stands in for the copy of libflutter.so.
        java.nio.file.Files.copy(java.nio.file.Path.of(System.getProperty("java.home"), "lib", "libprefs.so"), file.toPath());
        io.flutter.embedding.engine.FlutterJNI.loadLibrary(context, loader);
    }

    @Test
    public void fragmentStoreAddsFindsSavesAndRemoves() {
        // The store comes from a fresh FragmentManager, whose quaternary field holds the
        // retained-fragment registry that removal must clean up.
        SecureStoreHelper store = new u0.FragmentManager().fragmentStore;
        u0.RetainedFragments retained = (u0.RetainedFragments) store.quaternary;
        u0.Fragment fragment = new u0.Fragment("one");
        u0.Fragment child = new u0.Fragment("child");
        u0.FragmentStateManager state = new u0.FragmentStateManager(fragment);

        store.addFragment(fragment);
        assertTrue(fragment.added);
        assertEquals(List.of(fragment), store.getAddedFragments());

        store.addToActiveSet(state);
        fragment.childFragmentManager.fragmentStore.addToActiveSet(new u0.FragmentStateManager(child));
        // findFragmentByWho also reaches a fragment held only in the active set of the parent
        // fragment's own child manager.
        assertSame(fragment, store.findActiveFragment("one"));
        assertSame(child, store.findFragmentByWho("child"));

        Bundle saved = new Bundle();
        // putSavedState returns the bundle stored before for that key: null on first use, then the
        // saved bundle when it is replaced by null.
        assertNull(store.putSavedState("one", saved));
        assertSame(saved, store.putSavedState("one", null));

        fragment.retainInstance = true;
        retained.fragments.put("one", fragment);
        // Removing a retained fragment from the active set must also drop it from the retained
        // registry, and the active list keeps a null slot instead of shrinking.
        store.removeFromActiveSet(state);
        assertTrue(retained.fragments.isEmpty());
        assertNull(store.findActiveFragment("one"));
        assertEquals(Arrays.asList((Object) null), store.getActiveFragments());
    }

    @Test
    public void dartMessagesAreSentAndHandledThroughTheChannel() {
        activity.BaseActivity.Messenger messenger = new activity.BaseActivity.Messenger();
        SecureStoreHelper channel = new SecureStoreHelper(messenger, "app/echo", codecs.StandardMessageCodec.INSTANCE, new h8.c_2(1), 0);
        List<Object> replies = new ArrayList<>();
        channel.setMessageHandler((message, reply) -> reply.sendResult("echo " + message));
        channel.send("hi", replies::add);
        // With the handler cleared, a send still gets its reply callback, but with null instead of
        // an echo.
        channel.setMessageHandler(null);
        channel.send("hi", replies::add);
        assertEquals(Arrays.asList("echo hi", null), replies);
    }

    @Test
    public void accessibilityTextGetsTtsLocaleAndUrlSpans() {
        List<Object> attributes = List.of(
                new io.flutter.view.StringAttribute(0, 2, io.flutter.view.StringAttribute.StringAttributeType.SPELLOUT),
                new io.flutter.view.LocaleStringAttribute(1, 3, "de"));
        // The spell-out attribute over 0 to 2 must become a verbatim TtsSpan ending at 2, two
        // LocaleSpans are expected with both 'de' and 'fr' given, and the URL must cover all five
        // characters.
        SpannableString text = new SecureStoreHelper("Hello", attributes, "fr", "https://x/", 20).buildSpannable();
        TtsSpan tts = text.getSpans(0, 5, TtsSpan.class)[0];
        assertEquals(TtsSpan.TYPE_VERBATIM, tts.getType());
        assertEquals(2, text.getSpanEnd(tts));
        assertEquals(2, text.getSpans(0, 5, LocaleSpan.class).length);
        assertEquals(5, text.getSpanEnd(text.getSpans(0, 5, URLSpan.class)[0]));
        // Without text the builder returns null rather than an empty spannable.
        assertNull(new SecureStoreHelper(null, null, null, null, 20).buildSpannable());
    }
}
