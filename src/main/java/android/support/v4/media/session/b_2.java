/*
 * Two unrelated static helpers: one subscribes a SinkAction to an UpdateSource, and the other
 * bulk-deletes SharedPreferences keys that share a prefix.
 */
package android.support.v4.media.session;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** Static helpers. */
public final class b_2 {
    private b_2() {
    }

    /** Registers action for the updates the sticker posts. */
    public static void s0(core.UpdateSource sticker, actions.SinkAction action) {
        sticker.actions.add(action);
    }

    /** Deletes the migration backup: every entry named backupPrefix + valuePrefix + key. */
    public static void V(SharedPreferences prefs, Object backupPrefix, Object config, Object valuePrefix) {
        // valueOf turns a null backupPrefix into "null"; with "bk_" and "v_" the key "bk_v_token"
        // matches, but "v_token" does not.
        String prefix = String.valueOf(backupPrefix) + valuePrefix;
        // Matching keys are collected first and then removed through one editor, so a single
        // commit drops all of them.
        List<String> backup = new ArrayList<>();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                backup.add(key);
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : backup) {
            editor.remove(key);
        }
        // commit writes synchronously and blocks the calling thread until the save finishes.
        editor.commit();
    }
}
