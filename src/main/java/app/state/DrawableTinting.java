/*
 * Holds the default tint blend mode, SRC_IN, which colours only where the drawable itself draws.
 */
package app.state;

import android.graphics.PorterDuff;

public final class DrawableTinting {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    private DrawableTinting() {
    }
}
