/*
 * Load event info that carries only the loaded URI, inherited from PlaylistSource.
 */
package source;

/** The load info the media source reports with each load event. */
public class LoadEventInfo extends PlaylistSource {
    public LoadEventInfo(android.net.Uri uri) {
        super(uri);
    }
}
