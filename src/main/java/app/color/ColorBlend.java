/*
 * Blends two ARGB colours with the source-over rule, weighting each channel by its alpha.
 */
package app.color;

import android.graphics.Color;

public final class ColorBlend {
    private ColorBlend() {
    }

    /** fg drawn over bg ("source over"), alpha included. */
    public static int composite(int fg, int bg) {
        int fgAlpha = Color.alpha(fg);
        int bgAlpha = Color.alpha(bg);
        // Combined alpha is 255 minus the product of both transparencies; e.g. fg alpha 128 over
        // bg alpha 255 gives 255, and 128 over 0 gives 128.
        int alpha = 0xFF - (0xFF - bgAlpha) * (0xFF - fgAlpha) / 0xFF;
        return Color.argb(alpha, component(Color.red(fg), fgAlpha, Color.red(bg), bgAlpha, alpha),
                component(Color.green(fg), fgAlpha, Color.green(bg), bgAlpha, alpha),
                component(Color.blue(fg), fgAlpha, Color.blue(bg), bgAlpha, alpha));
    }

    private static int component(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        // Both inputs fully transparent; returning 0 avoids dividing by zero.
        if (alpha == 0) {
            return 0;
        }
        return (0xFF * fg * fgAlpha + bg * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
    }
}
