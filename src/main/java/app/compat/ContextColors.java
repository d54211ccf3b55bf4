/*
 * Keeps the SDK level that colour lookups check; it is mutable and starts at the device's level.
 */
package app.compat;

import android.os.Build;

/**
 * The platform level the colour lookups run on.
 */
public final class ContextColors {
    public static int level = Build.VERSION.SDK_INT;

    private ContextColors() {
    }
}
