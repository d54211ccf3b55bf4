/*
 * Requester callbacks: one for a retrieved typeface and one with a failure reason code.
 */
package typefaces;

import android.graphics.Typeface;

/** The requester of a downloadable font. */
public abstract class FontCallback {
    public abstract void onTypefaceRetrieved(Typeface typeface);

    public abstract void onTypefaceRequestFailed(int reason);
}
