/*
 * Immutable snapshot of a playback position; onPositionDiscontinuity receives one from before a
 * jump and one from after it.
 */
package app.bridge;

/** Where the player is: window, period and positions in milliseconds. */
public final class PositionInfo {
    public final int windowIndex;
    public final int periodIndex;
    public final long positionMs;
    /**
     * Both times are in milliseconds, unlike Timeline's microsecond fields, so convert before
     * mixing the two.
     */
    public final long contentPositionMs;

    public PositionInfo(int windowIndex, int periodIndex, long positionMs, long contentPositionMs) {
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
    }
}
