/*
 * Passes every period id field unchanged to app.source.PeriodId, so both names refer to the same
 * data.
 */
package source;

/** The media period id under the name TaskRunner uses; MediaPeriodId extends it. */
public class PeriodId extends app.source.PeriodId {
    public PeriodId(Object uid, int adGroupIndex, int adIndexInGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        super(uid, adGroupIndex, adIndexInGroup, windowSequenceNumber, nextAdGroupIndex);
    }
}
