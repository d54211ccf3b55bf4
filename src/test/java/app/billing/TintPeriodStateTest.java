/*
 * Robolectric tests for TintPeriodState, whose constructors and fields serve several unrelated
 * roles: drawable tint lookup, media period queue tracking, transport event building, AES-CTR-HMAC
 * parameter building, line-based event reading and client sign-in settings. Each test builds the
 * object in the role it exercises and checks the results, including the exact error messages for
 * missing or invalid values.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belnolin.wristrehab.R;

import java.io.File;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bridge.Period;
import app.bridge.Timeline;
import app.cipher.CtrHmacParameters;
import app.cipher.HashKind;
import app.files.FileStore;
import app.transport.EncodedPayload;
import app.transport.TransportEvent;
import immutable.FrozenList;
import player.PlayerCore;
import source.MediaPeriodId;

@RunWith(RobolectricTestRunner.class)
public class TintPeriodStateTest {
    @Test
    public void tintListsComeFromTheThemeAndTheDrawableTables() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch theme supplies the accent colour that the colored button tint is built from.
        context.setTheme(R.style.LaunchTheme);
        TintPeriodState tints = TintPeriodState.tints();
        ColorStateList colored = tints.tintListFor(context, R.drawable.abc_btn_colored_material);
        assertEquals(0xFF1E88E5, colored.getDefaultColor());
        // 20% black highlight over the accent colour.
        assertEquals(0xFF186CB7, colored.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}, 0));
        assertEquals(0xFF757575, tints.tintListFor(context, R.drawable.abc_ic_menu_copy_mtrl_am_alpha).getDefaultColor());
        assertEquals(context.getColorStateList(R.color.abc_tint_spinner), tints.tintListFor(context, R.drawable.abc_spinner_mtrl_am_alpha));
        assertEquals(context.getColorStateList(R.color.abc_tint_btn_checkable), tints.tintListFor(context, R.drawable.abc_btn_radio_material));
        assertEquals(context.getColorStateList(R.color.abc_tint_seek_thumb), tints.tintListFor(context, R.drawable.abc_seekbar_thumb_material));
        // An id with no table entry gets no tint list at all.
        assertNull(tints.tintListFor(context, 43));
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        // A null mode falls back to SRC_IN, as the filter check below shows.
        TintPeriodState.applyColorFilter(drawable, Color.RED, null);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
    }

    @Test
    public void periodQueueFindsThePlayingPeriodAndKeepsTimelinesOfQueuedOnes() {
        PlayerCore player = new PlayerCore(Looper.getMainLooper());
        // Two periods, a and b, with the player on b at index 1.
        Timeline timeline = new Timeline(new long[] {0, 0}, new Object[] {"a", "b"});
        player.playbackInfo.timeline = timeline;
        player.playbackInfo.periodIndex = 1;
        MediaPeriodId a = new MediaPeriodId("a", 0, -1);
        MediaPeriodId b = new MediaPeriodId("b", 1, -1);
        TintPeriodState tracker = new TintPeriodState();
        tracker.second = FrozenList.copyOf(List.of(a, b));
        // With a and b queued and the player on period 1, the lookup returns b.
        tracker.fourth = TintPeriodState.findCurrentPeriod(player, (FrozenList) tracker.second, null, new Period());
        assertSame(b, tracker.fourth);
        // The playing period counts only when nothing is queued.
        assertSame(b, TintPeriodState.findCurrentPeriod(player, FrozenList.copyOf(List.of()), b, new Period()));
        // When the queue is non-empty but lacks the player's period, the playing id passed in is
        // ignored and null comes back.
        assertNull(TintPeriodState.findCurrentPeriod(player, FrozenList.copyOf(List.of(a)), b, new Period()));
        assertTrue(TintPeriodState.matchesPeriod(new MediaPeriodId("a", 0, 2, 0), "a", true, 0, 2, -1));
        tracker.updateTimelines(timeline);
        Timeline onlyB = new Timeline(new long[] {0}, new Object[] {"b"});
        // The full timeline is applied first, then one that holds only b. Period a keeps the older
        // timeline and b takes the newer one.
        tracker.updateTimelines(onlyB);
        Map timelines = (Map) tracker.third;
        assertSame(timeline, timelines.get(a));
        assertSame(onlyB, timelines.get(b));
    }

    @Test
    public void transportEventNeedsEveryRequiredField() {
        // A fresh builder has none of its required properties set.
        TintPeriodState builder = new TintPeriodState();
        try {
            // addMetadata needs the metadata map to be in place first.
            builder.addMetadata("k", "v");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Property \"autoMetadata\" has not been set", e.getMessage());
        }
        try {
            // The message lists every missing property in a fixed order.
            builder.buildEvent();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Missing required properties: transportName encodedPayload eventMillis uptimeMillis autoMetadata", e.getMessage());
        }
        // Setting these five fields satisfies every required property. code is not one of them, so
        // it stays null.
        builder.first = "FIREBASE";
        builder.third = new EncodedPayload("proto", new byte[] {1});
        builder.fourth = 10L;
        builder.fifth = 20L;
        builder.sixth = new HashMap<>();
        builder.addMetadata("sdk", "35");
        TransportEvent event = builder.buildEvent();
        assertEquals("FIREBASE", event.transportName);
        assertNull(event.code);
        assertEquals(Map.of("sdk", "35"), event.autoMetadata);
    }

    @Test
    public void aesCtrHmacParametersRefuseBadSizes() throws Exception {
        TintPeriodState params = new TintPeriodState();
        // Each setter rejects an unacceptable size immediately with a GeneralSecurityException.
        assertTrue(refused(() -> params.setAesKeySize(20)));
        assertTrue(refused(() -> params.setHmacKeySize(15)));
        assertTrue(refused(() -> params.setIvSize(11)));
        assertTrue(refused(() -> params.setIvSize(17)));
        assertTrue(refused(() -> params.setTagSize(9)));
        try {
            // Rejected sizes are not stored, so building still finds the AES key size unset.
            params.buildParameters();
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("AES key size is not set", e.getMessage());
        }
        params.setAesKeySize(32);
        params.setHmacKeySize(32);
        params.setIvSize(16);
        // A tag size of 21 passes the setter but is checked against the hash when the parameters
        // are built.
        params.setTagSize(21);
        // fifth holds the hash and sixth the variant, as the built parameters show.
        params.fifth = HashKind.SHA1;
        params.sixth = HashKind.TINK;
        try {
            params.buildParameters();
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("Invalid tag size in bytes 21; can be at most 20 bytes for SHA1", e.getMessage());
        }
        // 20 is the largest tag that SHA1 allows, so building now succeeds.
        params.setTagSize(20);
        CtrHmacParameters built = params.buildParameters();
        assertEquals(20, built.tagSize);
        assertSame(HashKind.SHA1, built.hashType);
        assertSame(HashKind.TINK, built.variant);
    }

    /**
     * Like Runnable, but allowed to throw GeneralSecurityException, so setter calls can be passed
     * as lambdas.
     */
    interface Step {
        void run() throws GeneralSecurityException;
    }

    /**
     * Returns true only when the step throws GeneralSecurityException. Any other exception
     * propagates and fails the test.
     */
    private static boolean refused(Step step) {
        try {
            step.run();
            return false;
        } catch (GeneralSecurityException e) {
            return true;
        }
    }

    @Test
    public void readItemsReturnsTheStoredEventsSkippingBrokenLines() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        FileStore files = new FileStore(dir);
        // The event store reads events.jsonl from the app's files directory.
        TintPeriodState events = new TintPeriodState(null, new CachedStore(files, "events.jsonl"), new StoreJournal("events.jsonl"), null, null);
        // With no file yet, reading returns an empty list instead of failing.
        assertTrue(events.readItems().isEmpty());
        // The middle line is not JSON and is dropped, which leaves the two objects in file order.
        Files.write(new File(dir, "events.jsonl").toPath(), "{\"id\":1}\nnot json\n{\"id\":2}\n".getBytes());
        List items = events.readItems();
        assertEquals(2, items.size());
        assertEquals(2, ((JSONObject) items.get(1)).getInt("id"));
    }

    @Test
    public void clientSettingsViewTheScopesAndSnapshotThem() {
        Set<String> scopes = new HashSet<>(Set.of("email"));
        TintPeriodState settings = new TintPeriodState(scopes, "com.example", "com.example.Main");
        // Adding after construction shows that first is a live view of the given set, while second
        // is a copy taken when the object was built.
        scopes.add("profile");
        assertEquals(Set.of("email", "profile"), settings.first);
        assertEquals(Set.of("email"), settings.second);
        // Without explicit client options, the default instance is used.
        assertSame(app.signin.ClientOptions.DEFAULT, settings.fifth);
    }
}
