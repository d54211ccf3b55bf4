/*
 * Immutable holder of the one uri that identifies the item to preload.
 */
package preload;

import android.net.Uri;

/** A media item to preload. */
public final class PreloadItem {
    public final Uri uri;

    public PreloadItem(Uri uri) {
        this.uri = uri;
    }
}
