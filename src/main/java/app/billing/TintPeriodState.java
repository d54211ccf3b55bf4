/*
 * Holds six untyped slots whose meaning depends on the constructor or setters used, and groups
 * static helpers for button and drawable tinting and for matching a player's current media period.
 * One instance type serves several roles: a tint table (tints, then tintListFor), a transport
 * event builder (fill the slots, then buildEvent), a CTR-HMAC parameter builder (the size setters,
 * then buildParameters), a timeline collector (updateTimelines calling addTimeline), and a holder
 * for store, screen or codec objects. Each instance method casts the slots to the types its role
 * expects, so it must be called on an instance filled for that role; a slot of another type fails
 * the cast.
 */
package app.billing;

import app.bridge.Checks;
import app.bridge.MediaTimeline;
import app.bridge.PlayerApi;
import app.bridge.TimelinePeriod;
import app.bridge.TrackFormat;

import app.util.SecureStoreHelper;
import app.util.StoreHandle;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import com.google.android.gms.internal.play_billing.v_2;
import com.belnolin.wristrehab.R;

import app.units.LongArrays;

import task.PlaybackController;

import app.state.DrawableSafety;
import app.state.DrawableTinting;
import app.state.ThemeColors;
import app.state.TintFilters;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.CallbackScope;
import app.callback.ListResult;
import app.cipher.CtrHmacParameters;
import app.cipher.HashKind;
import app.codec.CodecInfo;
import app.collect.FrozenList;
import app.collect.FrozenMap;
import app.color.ColorBlend;
import app.contract.Contract;
import app.dispatch.Dispatcher;
import app.empty.EmptyItems;
import app.errors.Failures;
import app.files.FileStore;
import app.outcome.EmptyOutcome;
import app.purchase.PurchaseCallback;
import app.ref.ValueHolder;
import app.render.RenderCallback;
import app.screen.ScreenHost;
import app.screen.ScreenStates;
import app.signin.ClientOptions;
import app.source.PeriodId;
import app.transport.EncodedPayload;
import app.transport.TransportEvent;

public final class TintPeriodState implements Contract {
    // Slots shared by the different roles of this class; their meaning depends on the constructor and methods used.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    /**
     * Options role: first is a read-only view of the caller's set, so it still shows later changes
     * to that set, while second is a read-only copy taken now. A null set becomes the empty set in
     * both.
     */
    public TintPeriodState(Set set, String primaryName, String secondaryName) {
        Set items;
        if (set == null) {
            items = Collections.EMPTY_SET;
        } else {
            items = Collections.unmodifiableSet(set);
        }
        first = items;
        Map map = Collections.EMPTY_MAP;
        third = primaryName;
        fourth = secondaryName;
        fifth = ClientOptions.DEFAULT;
        HashSet copy = new HashSet<>(items);
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            Checks.unsupported();
            throw null;
        }
        second = Collections.unmodifiableSet(copy);
    }

    /**
     * Linear scan that returns true on the first equal element; an empty array gives false and a
     * null array throws NullPointerException.
     */
    public static boolean contains(int value, int[] values) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds four entries in match order. Disabled uses the theme's disabled colorButtonNormal,
     * and pressed and focused both use colorControlHighlight composited over baseColor. The empty
     * state set matches anything, so it comes last as the fallback, since a ColorStateList takes
     * the first entry that matches.
     */
    public static ColorStateList buttonColors(Context context, int baseColor) {
        int[] colors = new int[4];
        int highlight = ThemeColors.color(context, R.attr.colorControlHighlight);
        colors[0] = ThemeColors.disabledColor(context, R.attr.colorButtonNormal);
        int[][] states = new int[4][];
        states[0] = ThemeColors.DISABLED;
        states[1] = ThemeColors.PRESSED;
        int pressedColor = ColorBlend.composite(highlight, baseColor);
        states[2] = ThemeColors.FOCUSED;
        int focusedColor = ColorBlend.composite(highlight, baseColor);
        states[3] = ThemeColors.EMPTY;
        colors[1] = pressedColor;
        colors[2] = focusedColor;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Returns the first queue entry the player is on now; when the queue is empty it tries
     * playingPeriod instead, and otherwise it returns null.
     */
    public static PeriodId findCurrentPeriod(PlayerApi player, FrozenList queue, PeriodId playingPeriod, TimelinePeriod period) {
        PlaybackController controller = (PlaybackController) player;
        MediaTimeline timeline = controller.timeline();
        int periodIndex = controller.currentPeriodIndex();
        Object uid;
        // An empty timeline gives no period uid, and matchesPeriod never matches a null uid, so
        // the result is then null.
        if (timeline.isEmpty()) {
            uid = null;
        } else {
            uid = timeline.uidAt(periodIndex);
        }
        // The next ad group is looked up only outside ads and on a non-empty timeline, using the
        // position from millisToMicros minus positionInWindowUs; otherwise -1 is used.
        int adGroupIndex = !controller.isPlayingAd() && !timeline.isEmpty() ? timeline.periodAt(periodIndex, period, false).adGroupAfter(LongArrays.millisToMicros(controller.currentPosition()) - period.positionInWindowUs) : -1;
        for (int i = 0; i < queue.size(); i++) {
            PeriodId candidate = (PeriodId) queue.get(i);
            if (matchesPeriod(candidate, uid, controller.isPlayingAd(), controller.currentAdGroupIndex(), controller.currentAdIndexInAdGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        // playingPeriod is consulted only for an empty queue, so a non-empty queue with no match
        // returns null even if playingPeriod would match.
        if (queue.isEmpty() && playingPeriod != null && matchesPeriod(playingPeriod, uid, controller.isPlayingAd(), controller.currentAdGroupIndex(), controller.currentAdIndexInAdGroup(), adGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * The uids must be equal; a null uid never matches, and id.uid must not be null. During an ad,
     * the id must name the same ad group and ad index. Outside an ad, it must be a content id
     * (adGroupIndex -1) with the same next ad group. For example, content playing before group 2
     * matches an id with adGroupIndex -1 and nextAdGroupIndex 2.
     */
    public static boolean matchesPeriod(PeriodId id, Object uid, boolean playingAd, int adGroupIndex, int adIndexInGroup, int nextAdGroupIndex) {
        Object periodUid = id.uid;
        int groupIndex = id.adGroupIndex;
        if (!periodUid.equals(uid)) {
            return false;
        }
        return playingAd && groupIndex == adGroupIndex && id.adIndexInGroup == adIndexInGroup || !playingAd && groupIndex == -1 && id.nextAdGroupIndex == nextAdGroupIndex;
    }

    /**
     * Tints drawable with color, using DrawableTinting.DEFAULT_MODE when mode is null.
     */
    public static void applyColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        // Mutating first, when canMutate allows it, gives this drawable its own state, so the
        // filter does not reach other drawables that share the same constant state.
        if (DrawableSafety.canMutate(drawable)) {
            drawable = drawable.mutate();
        }
        if (mode == null) {
            mode = DrawableTinting.DEFAULT_MODE;
        }
        PorterDuffColorFilter filter;
        // The filter lookup runs under the DrawableTinting class lock, which it shares with any
        // other code that synchronizes on that class.
        synchronized (DrawableTinting.class) {
            filter = TintFilters.colorFilter(color, mode);
        }
        drawable.setColorFilter(filter);
    }

    /**
     * Event builder role: sixth must already hold the metadata map; otherwise the pair is not
     * stored and the unset-property message goes to f_2.p.
     */
    public void addMetadata(String key, String value) {
        HashMap metadata = (HashMap) this.sixth;
        if (metadata != null) {
            metadata.put(key, value);
            return;
        }
        com.amazon.device.iap.internal.b.f_2.p("Property \"autoMetadata\" has not been set");
    }

    /**
     * Uses the given timeline when it contains id's uid, and otherwise the one kept in third from
     * the previous updateTimelines; a null id, or an id found in neither, adds nothing.
     */
    public void addTimeline(v_2 builder, PeriodId id, MediaTimeline timeline) {
        if (id != null) {
            if (timeline.indexOf(id.uid) != -1) {
                builder.f(id, timeline);
                return;
            }
            MediaTimeline stored = (MediaTimeline) ((FrozenMap) third).get(id);
            if (stored != null) {
                builder.f(id, stored);
            }
        }
    }

    /**
     * Every slot except second is required; the event is built only when none is missing, and
     * otherwise null is returned after the message is passed on.
     */
    public TransportEvent buildEvent() {
        // Each missing name is appended with a leading space; with first and fourth unset, the
        // message is "Missing required properties: transportName eventMillis".
        String missing;
        if ((String) first == null) {
            missing = " transportName";
        } else {
            missing = "";
        }
        if ((EncodedPayload) third == null) {
            missing = missing.concat(" encodedPayload");
        }
        if ((Long) fourth == null) {
            missing = missing.concat(" eventMillis");
        }
        if ((Long) fifth == null) {
            missing = missing.concat(" uptimeMillis");
        }
        if ((HashMap) sixth == null) {
            missing = missing.concat(" autoMetadata");
        }
        if (missing.isEmpty()) {
            return new TransportEvent((String) first, (Integer) second, (EncodedPayload) third, (Long) fourth, (Long) fifth, (HashMap) sixth);
        }
        com.amazon.device.iap.internal.b.f_2.p("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * Checks the slots in order (AES key size, HMAC key size, IV size, tag size, hash type in
     * fifth, variant in sixth), reports the first unset one and returns null. It then caps the tag
     * size at the hash output length.
     */
    public CtrHmacParameters buildParameters() throws GeneralSecurityException {
        if ((Integer) first != null) {
            if ((Integer) second != null) {
                if ((Integer) third != null) {
                    Integer tagSize = (Integer) fourth;
                    if (tagSize != null) {
                        if ((HashKind) this.fifth != null) {
                            if ((HashKind) sixth != null) {
                                // For example, a 32-byte tag passes with SHA256 (limit 32) but
                                // throws with SHA1 (limit 20).
                                int intValue = tagSize;
                                HashKind hashKind = (HashKind) this.fifth;
                                if (hashKind == HashKind.SHA1) {
                                    if (intValue > 20) {
                                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                                tagSize));
                                    }
                                } else if (hashKind == HashKind.SHA224) {
                                    if (intValue > 28) {
                                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                                tagSize));
                                    }
                                } else if (hashKind == HashKind.SHA256) {
                                    if (intValue > 32) {
                                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                                tagSize));
                                    }
                                } else if (hashKind == HashKind.SHA384) {
                                    if (intValue > 48) {
                                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                                tagSize));
                                    }
                                } else {
                                    // Any other hash kind is reported through Failures.fail and
                                    // gives null instead of parameters.
                                    if (hashKind != HashKind.SHA512) {
                                        Failures.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                                        return null;
                                    }
                                    if (intValue > 64) {
                                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                                tagSize));
                                    }
                                }
                                // In this call, sixth (the variant) comes before fifth (the hash
                                // type).
                                return new CtrHmacParameters((Integer) first, (Integer) second, (Integer) third, (Integer) fourth, (HashKind) sixth,
                                        (HashKind) this.fifth);
                            }
                            Failures.fail("variant is not set");
                        } else {
                            Failures.fail("hash type is not set");
                        }
                    } else {
                        Failures.fail("tag size is not set");
                    }
                } else {
                    Failures.fail("iv size is not set");
                }
            } else {
                Failures.fail("HMAC key size is not set");
            }
        } else {
            Failures.fail("AES key size is not set");
        }
        return null;
    }

    /**
     * Reads the list through the helper held in second, keeping its lock so that the file check
     * and the start of the read happen with no other thread synchronizing on the same helper in
     * between.
     */
    public List readItems() {
        ValueHolder holder = new ValueHolder();
        // The holder starts as EmptyItems.INSTANCE, and that is what the method returns unless
        // result has replaced it by the end of the block.
        holder.value = EmptyItems.INSTANCE;
        SecureStoreHelper helper = (CachedStore) this.second;
        ListResult result = new ListResult(holder, 1);
        synchronized (helper) {
            File file = ((FileStore) helper.primary).fileFor((String) helper.secondary);
            // A missing or zero-length file is answered with EmptyOutcome and no read is
            // attempted.
            if (!file.exists() || file.length() == 0L) {
                result.accept(EmptyOutcome.INSTANCE);
            } else {
                ((FileStore) helper.primary).read((String) helper.secondary, new Dispatcher(22, result));
            }
        }
        return (List) holder.value;
    }

    /**
     * The tint role of tintListFor: second holds the drawables tinted with colorControlNormal,
     * fifth those tinted with abc_tint_default, sixth the checkable buttons.
     */
    public static TintPeriodState tints() {
        // The other slots stay null; tintListFor casts second, fifth and sixth to int[], so it
        // needs an instance built here.
        TintPeriodState tints = new TintPeriodState();
        tints.second = new int[] {R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
                R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        tints.fifth = new int[] {R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        tints.sixth = new int[] {R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
        return tints;
    }

    /**
     * Returns the tint list for a drawable id, or null when it has none. Specific ids are tested
     * first, then the two spinner ids, then membership in second, fifth and sixth in that order,
     * and finally the seekbar thumb.
     */
    public ColorStateList tintListFor(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return context.getColorStateList(R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return context.getColorStateList(R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            // The switch thumb list has three entries in match order: disabled, checked with
            // colorControlActivated, and then the empty default.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList list = ThemeColors.colorStateList(context, R.attr.colorSwitchThumbNormal);
            // A stateful theme list supplies its own disabled color (0 if it has none for that
            // state) and its default color; otherwise both are derived from the
            // colorSwitchThumbNormal attribute.
            if (list != null && list.isStateful()) {
                colors[0] = list.getColorForState(states[0] = ThemeColors.DISABLED, 0);
                states[1] = ThemeColors.CHECKED;
                colors[1] = ThemeColors.color(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY;
                colors[2] = list.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED;
                colors[0] = ThemeColors.disabledColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED;
                colors[1] = ThemeColors.color(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY;
                colors[2] = ThemeColors.color(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return buttonColors(context, ThemeColors.color(context, R.attr.colorButtonNormal));
        }
        if (drawableId == R.drawable.abc_btn_borderless_material) {
            // Borderless buttons use base color 0, so pressed and focused show only the highlight
            // composited over it.
            return buttonColors(context, 0);
        }
        if (drawableId == R.drawable.abc_btn_colored_material) {
            return buttonColors(context, ThemeColors.color(context, R.attr.colorAccent));
        }
        // Both spinner ids skip this block and get abc_tint_spinner at the end.
        if (drawableId != R.drawable.abc_spinner_mtrl_am_alpha && drawableId != R.drawable.abc_spinner_textfield_background_material) {
            if (contains(drawableId, (int[]) second)) {
                return ThemeColors.colorStateList(context, R.attr.colorControlNormal);
            }
            if (contains(drawableId, (int[]) fifth)) {
                return context.getColorStateList(R.color.abc_tint_default);
            }
            if (contains(drawableId, (int[]) sixth)) {
                return context.getColorStateList(R.color.abc_tint_btn_checkable);
            }
            if (drawableId == R.drawable.abc_seekbar_thumb_material) {
                return context.getColorStateList(R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return context.getColorStateList(R.color.abc_tint_spinner);
    }

    /**
     * Stores the AES key size that buildParameters reads; only 16, 24 or 32 bytes are accepted, so
     * 20, for example, throws.
     */
    public void setAesKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 16 && size != 24 && size != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                    Integer.valueOf(size)));
        }
        first = size;
    }

    /**
     * Accepts any HMAC key size of 16 bytes or more; no upper bound is checked here.
     */
    public void setHmacKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes",
                    Integer.valueOf(size)));
        }
        second = size;
    }

    /**
     * Accepts IV sizes from 12 to 16 bytes inclusive.
     */
    public void setIvSize(int size) throws GeneralSecurityException {
        if (size < 12 || size > 16) {
            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes",
                    Integer.valueOf(size)));
        }
        third = size;
    }

    /**
     * Only the lower bound of 10 bytes is checked here; the upper bound depends on the hash type
     * and is applied in buildParameters.
     */
    public void setTagSize(int size) throws GeneralSecurityException {
        if (size < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                    Integer.valueOf(size)));
        }
        fourth = size;
    }

    /**
     * Rebuilds the timeline map in third for the periods of interest; addTimeline reads the old
     * map as its fallback before the map is replaced at the end.
     */
    public void updateTimelines(MediaTimeline timeline) {
        v_2 builder = new v_2(4);
        // With a non-empty queue in second, every queued period is added, and then fourth if the
        // queue lacks it.
        if (!((FrozenList) this.second).isEmpty()) {
            int index = 0;
            FrozenList queue;
            while (true) {
                int size = ((FrozenList) this.second).size();
                queue = (FrozenList) this.second;
                if (index >= size) {
                    break;
                }
                addTimeline(builder, (PeriodId) queue.get(index), timeline);
                index++;
            }
            if (!queue.contains((PeriodId) fourth)) {
                addTimeline(builder, (PeriodId) fourth, timeline);
            }
        } else {
            // With no queue, fifth, sixth and fourth are added, each skipped when equal to one
            // already added, so no id is added twice.
            addTimeline(builder, (PeriodId) fifth, timeline);
            if (!Objects.equals((PeriodId) sixth, (PeriodId) fifth)) {
                addTimeline(builder, (PeriodId) sixth, timeline);
            }
            if (!Objects.equals((PeriodId) fourth, (PeriodId) fifth) && !Objects.equals((PeriodId) fourth, (PeriodId) sixth)) {
                addTimeline(builder, (PeriodId) fourth, timeline);
            }
        }
        third = builder.a(true);
    }

    /**
     * Store role: sixth starts as an AtomicBoolean set to false.
     */
    public TintPeriodState(StoreHandle handle, CachedStore store, StoreJournal journal, CallbackScope scope, StoreHandle secondHandle) {
        first = handle;
        this.second = store;
        this.third = journal;
        fourth = scope;
        this.fifth = secondHandle;
        sixth = new AtomicBoolean(false);
    }

    /**
     * Screen role: fourth and fifth stay null, and sixth starts at ScreenStates.INITIAL.
     */
    public TintPeriodState(Activity activity, ScreenHost host, PurchaseCallback callback) {
        first = activity;
        this.second = host;
        this.third = callback;
        sixth = ScreenStates.INITIAL;
    }

    /**
     * Codec role: the six slots hold the codec info, format, track format, surface, crypto and
     * render callback, in that order.
     */
    public TintPeriodState(CodecInfo codecInfo, MediaFormat format, TrackFormat trackFormat, Surface surface, MediaCrypto crypto, RenderCallback renderCallback) {
        first = codecInfo;
        this.second = format;
        this.third = trackFormat;
        fourth = surface;
        this.fifth = crypto;
        this.sixth = renderCallback;
    }

    /**
     * Leaves every slot null; this is the starting point for the builder roles, whose build
     * methods report each slot not yet set.
     */
    public TintPeriodState() {}
}
