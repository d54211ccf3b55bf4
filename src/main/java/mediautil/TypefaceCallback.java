/*
 * A single-method callback invoked with a Typeface once its load completes.
 */
package mediautil;

import android.graphics.Typeface;

/** Gets a font once it has loaded. */
public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
