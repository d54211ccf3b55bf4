/*
 * Bundles one track's period, a fresh RtpLoader and its load info; the constructor wraps the track
 * and its index in a new RtpDataLoadable.
 */
package rtsp;

/** The loader, loadable and sample queue of one track of a period. */
public final class RtspLoaderWrapper {
    public final RtspPeriod period;
    public final RtpLoadInfo loadInfo;
    public final RtpLoader loader = new RtpLoader();
    public final Object rtpFactory;

    public RtspLoaderWrapper(RtspPeriod period, RtspMediaTrack track, int index, Object rtpFactory) {
        this.period = period;
        this.loadInfo = new RtpLoadInfo(new RtpDataLoadable(index, track));
        this.rtpFactory = rtpFactory;
    }
}
