package tracks;

/**
 * Stand-in for the builder of track selector parameters, started from existing parameters.
 */
public final class TrackPickerParametersBuilder {
    long minVideoBitrate;
    long maxVideoBitrate;

    public TrackPickerParametersBuilder(TrackPickerParameters from) {
        minVideoBitrate = from.minVideoBitrate;
        maxVideoBitrate = from.maxVideoBitrate;
    }

    public void setVideoBitrateRange(long min, long max) {
        minVideoBitrate = min;
        maxVideoBitrate = max;
    }

    public void resetVideoConstraints() {
        setVideoBitrateRange(0, Long.MAX_VALUE);
    }
}
