/*
 * Title-only metadata whose CharSequence is stored as given, not copied.
 */
package app.bridge;

/** Metadata of the current media item. */
public class MediaMetadata {
    public final CharSequence title;

    public MediaMetadata(CharSequence title) {
        this.title = title;
    }
}
