package tracks;

/**
 * Stand-in for the track selector's immutable parameters: the allowed video bitrate range
 * (the full range lets the player choose the video quality itself).
 */
public final class TrackPickerParameters {
    public final long minVideoBitrate;
    public final long maxVideoBitrate;

    // A null builder gives the defaults.
    public TrackPickerParameters(TrackPickerParametersBuilder builder) {
        minVideoBitrate = builder == null ? 0 : builder.minVideoBitrate;
        maxVideoBitrate = builder == null ? Long.MAX_VALUE : builder.maxVideoBitrate;
    }
}
