/*
 * Singleton that reads the current window's insets from the WindowManager's current window metrics
 * and converts them to WindowInsetsCompat without a view.
 */
package ui.insets;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import x.WindowInsetsCompat;

public final class WindowInsetsHelper {
    public static final WindowInsetsHelper INSTANCE = new WindowInsetsHelper();

    /**
     * getCurrentWindowMetrics exists only from API level 30, so callers must check the platform
     * version before using this.
     */
    public final WindowInsetsCompat getWindowInsetsCompat(Context context) {
        WindowInsets windowInsets = context.getSystemService(WindowManager.class).getCurrentWindowMetrics()
                .getWindowInsets();
        return WindowInsetsCompat.toWindowInsetsCompat(null, windowInsets);
    }
}
