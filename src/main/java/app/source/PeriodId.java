/*
 * A value object naming one period within a timeline. All fields are final and set once by the
 * constructor. Equality and hashing use all five fields together, so ids can serve as map keys.
 */
package app.source;

import java.util.Objects;

/**
 * Identifies one media period of a timeline: the period's uid, and for an ad its ad group and
 * index in the group (both -1 for content). source.PeriodId and source.MediaPeriodId are the
 * names other files give this same id; they extend it.
 */
public class PeriodId {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndexInGroup;
    public final long windowSequenceNumber;
    /** For content, the index of the next ad group to play, or -1 for none. */
    public final int nextAdGroupIndex;

    public PeriodId(Object uid, int adGroupIndex, int adIndexInGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    /**
     * -1 marks content, so any other ad group index counts as an ad.
     */
    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId id = (PeriodId) other;
        // Because the check uses instanceof, a subclass instance equals a PeriodId whose five
        // fields match.
        return uid.equals(id.uid) && adGroupIndex == id.adGroupIndex && adIndexInGroup == id.adIndexInGroup
                && windowSequenceNumber == id.windowSequenceNumber && nextAdGroupIndex == id.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal ids land in the same bucket.
        return Objects.hash(uid, adGroupIndex, adIndexInGroup, windowSequenceNumber, nextAdGroupIndex);
    }
}
