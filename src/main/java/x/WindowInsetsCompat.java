/*
 * Wraps platform WindowInsets in an immutable holder that can only be created through
 * toWindowInsetsCompat, which rejects null insets.
 */
package x;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets as the app's window code handles them, wrapping the platform insets.
 */
public final class WindowInsetsCompat {
    public final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    // The view (may be null) is the one the insets were dispatched to; it is not needed here.
    public static WindowInsetsCompat toWindowInsetsCompat(View view, WindowInsets insets) {
        // Fails fast with an exception naming the parameter, so a wrapper is never built around
        // null.
        if (insets == null) {
            throw new NullPointerException("insets");
        }
        return new WindowInsetsCompat(insets);
    }
}
