/*
 * Holds the sample MIME type of the track a decoder is set up for.
 */
package app.bridge;

/**
 * The format of the track a decoder is configured for.
 */
public class TrackFormat {
    public final String sampleMimeType;

    public TrackFormat(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
