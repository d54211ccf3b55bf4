/*
 * Reads colours from the context's theme, always recycling the TypedArray it obtains. It also
 * supplies the state sets used to look up colours in a ColorStateList.
 */
package app.state;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Colours of the current theme's attributes, and the state sets of AppCompat's tint lists.
 */
public final class ThemeColors {
    /**
     * A negative attribute matches a state that lacks it, so DISABLED fits any state that is not
     * enabled; EMPTY matches every state.
     */
    public static final int[] DISABLED = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED = {android.R.attr.state_focused};
    public static final int[] PRESSED = {android.R.attr.state_pressed};
    public static final int[] CHECKED = {android.R.attr.state_checked};
    public static final int[] EMPTY = new int[0];

    private ThemeColors() {
    }

    /** The attribute's colour, 0 when the theme has none. */
    public static int color(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList colorStateList(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            // Null when the theme does not set the attribute.
            return a.hasValue(0) ? a.getColorStateList(0) : null;
        } finally {
            a.recycle();
        }
    }

    /**
     * A stateful attribute gives its own disabled colour; a plain one is faded by the theme's
     * disabledAlpha.
     */
    public static int disabledColor(Context context, int attr) {
        ColorStateList list = colorStateList(context, attr);
        if (list != null && list.isStateful()) {
            // A list with no disabled entry falls back to its default colour.
            return list.getColorForState(DISABLED, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = color(context, attr);
        // Keeps the RGB bits and scales the alpha. For example, 0xFF336699 with disabledAlpha 0.5
        // gets alpha round(127.5) = 128, giving 0x80336699.
        return (color & 0x00FFFFFF) | (Math.round(Color.alpha(color) * value.getFloat()) << 24);
    }
}
