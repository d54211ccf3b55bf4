/*
 * Pairs the seek points that bracket a target time, as SeekMap.getSeekPoints returns them.
 */
package media.mp3;

/**
 * The seek points at or before and after a target time; both are the same point on an exact hit.
 */
public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
