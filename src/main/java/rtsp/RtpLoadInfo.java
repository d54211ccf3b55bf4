/*
 * Holds the loadable that RtspLoaderWrapper creates for its track.
 */
package rtsp;

/** The loadable of a track loader. */
public final class RtpLoadInfo {
    public final RtpDataLoadable loadable;

    public RtpLoadInfo(RtpDataLoadable loadable) {
        this.loadable = loadable;
    }
}
