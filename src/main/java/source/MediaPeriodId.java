/*
 * Builds period ids for content or ad periods, filling the indexes that do not apply with -1.
 */
package source;

/** A media period id as the player and the analytics collector create it. */
public final class MediaPeriodId extends PeriodId {
    /** A content period. */
    public MediaPeriodId(Object uid, long windowSequenceNumber, int nextAdGroupIndex) {
        // Content period: there is no ad group or ad index, so both are -1.
        super(uid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
    }

    /** An ad period. */
    public MediaPeriodId(Object uid, int adGroupIndex, int adIndexInGroup, long windowSequenceNumber) {
        // Ad period: there is no next ad group, so nextAdGroupIndex is -1.
        super(uid, adGroupIndex, adIndexInGroup, windowSequenceNumber, -1);
    }
}
