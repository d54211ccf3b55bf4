/*
 * Holds the URI of one media source load as a final field.
 */
package source;

/** A load of the media source: its uri. LoadEventInfo extends it. */
public class PlaylistSource {
    public final android.net.Uri uri;

    public PlaylistSource(android.net.Uri uri) {
        this.uri = uri;
    }
}
