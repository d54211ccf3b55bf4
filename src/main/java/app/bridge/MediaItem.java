/*
 * Immutable item identified only by its media id string.
 */
package app.bridge;

/** One item of the playlist. */
public final class MediaItem {
    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
