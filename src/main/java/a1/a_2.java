package a1;

import android.util.Log;

/** Log helper: warns with a message followed by a number. */
public final class a_2 {
    private a_2() {
    }

    public static void z(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
