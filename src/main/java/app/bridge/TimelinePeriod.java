/*
 * Mutable scratch object that callers reuse across lookups, and each Timeline.periodAt fill
 * overwrites all four fields.
 */
package app.bridge;

/**
 * Scratch holder that a timeline fills with one period's data. Period extends it under the name
 * the analytics collector uses.
 */
public class TimelinePeriod {
    public Object uid;
    public int windowIndex;
    public long positionInWindowUs;
    /** Start times of the ad groups in the period, ascending. */
    public long[] adGroupTimesUs = new long[0];

    /** Index of the first ad group starting after positionUs, or -1 when none does. */
    public int adGroupAfter(long positionUs) {
        for (int i = 0; i < adGroupTimesUs.length; i++) {
            // The test is strictly greater: with times {0, 5000000}, a position of 0 gives 1 and a
            // position of 6000000 gives -1.
            if (adGroupTimesUs[i] > positionUs) {
                return i;
            }
        }
        return -1;
    }
}
