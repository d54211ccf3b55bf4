/*
 * Holds the maximum video width and height as given, without checking them against each other or
 * against zero.
 */
package selection;

/** Constraints the track selector applies: maximum video size. */
public final class TrackSelectionParameters {
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    public TrackSelectionParameters(int maxVideoWidth, int maxVideoHeight) {
        this.maxVideoWidth = maxVideoWidth;
        this.maxVideoHeight = maxVideoHeight;
    }
}
