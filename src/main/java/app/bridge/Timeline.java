/*
 * Array-backed timeline that answers window and period lookups by index or by uid and fills
 * scratch objects owned by the caller instead of allocating new ones. Each per-period array is
 * indexed by period, and periodWindows maps a period to the window that holds its default
 * position. Lookups assume valid indices, and an index out of range throws
 * ArrayIndexOutOfBoundsException.
 */
package app.bridge;

import java.util.Arrays;

/**
 * A playlist timeline: windows, each with a default start position, and the periods in them,
 * each with a uid, its window, its offset in the window and its ad group times. Periods of one
 * window are consecutive.
 */
public class Timeline extends MediaTimeline {
    /**
     * Has zero windows and zero periods, so isEmpty is true and indexOf always returns -1.
     */
    public static final Timeline EMPTY = new Timeline(new long[0], new Object[0], new int[0], new long[0], new long[0][]);

    private final long[] windowDefaultPositionsUs;
    private final Object[] periodUids;
    private final int[] periodWindows;
    private final long[] periodPositionsInWindowUs;
    /**
     * One array of ad group start times per period, handed to TimelinePeriod as is.
     */
    private final long[][] periodAdGroupTimesUs;

    public Timeline(long[] windowDefaultPositionsUs, Object[] periodUids, int[] periodWindows, long[] periodPositionsInWindowUs, long[][] periodAdGroupTimesUs) {
        this.windowDefaultPositionsUs = windowDefaultPositionsUs;
        this.periodUids = periodUids;
        this.periodWindows = periodWindows;
        this.periodPositionsInWindowUs = periodPositionsInWindowUs;
        this.periodAdGroupTimesUs = periodAdGroupTimesUs;
    }

    /** One period per window, at offset 0, with no ads. */
    public Timeline(long[] windowDefaultPositionsUs, Object[] periodUids) {
        // Period i lies in window i; two uids give windows {0, 1}, offsets {0, 0} and two empty ad
        // group arrays, so periodUids may not hold more entries than windowDefaultPositionsUs.
        this(windowDefaultPositionsUs, periodUids, identity(periodUids.length), new long[periodUids.length], new long[periodUids.length][0]);
    }

    private static int[] identity(int n) {
        int[] ints = new int[n];
        for (int i = 0; i < n; i++) {
            ints[i] = i;
        }
        return ints;
    }

    @Override
    public boolean isEmpty() {
        // Counts windows, not periods.
        return getWindowCount() == 0;
    }

    public int getWindowCount() {
        return windowDefaultPositionsUs.length;
    }

    public int getPeriodCount() {
        return periodUids.length;
    }

    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // Adds the projection to the stored default; 1000000 plus 500000 gives 1500000, and only
        // defaultPositionUs is written.
        window.defaultPositionUs = windowDefaultPositionsUs[windowIndex] + defaultPositionProjectionUs;
        return window;
    }

    @Override
    public Object uidAt(int periodIndex) {
        return periodUids[periodIndex];
    }

    @Override
    public int indexOf(Object uid) {
        for (int i = 0; i < periodUids.length; i++) {
            // Returns the first match, so when uids repeat, the later periods cannot be reached by
            // uid.
            if (periodUids[i].equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TimelinePeriod periodAt(int periodIndex, TimelinePeriod period, boolean setIds) {
        // With setIds false the uid is cleared, so a uid left over from an earlier fill never
        // survives in the scratch period.
        period.uid = setIds ? periodUids[periodIndex] : null;
        period.windowIndex = periodWindows[periodIndex];
        period.positionInWindowUs = periodPositionsInWindowUs[periodIndex];
        // The period receives the timeline's own array, not a copy, so writing into it changes the
        // timeline.
        period.adGroupTimesUs = periodAdGroupTimesUs[periodIndex];
        return period;
    }

    /** Fills period with the period of the uid; an unknown uid throws IndexOutOfBoundsException. */
    public Period getPeriodByUid(Object uid, Period period) {
        int index = indexOf(uid);
        // Without this check, index -1 would fail deeper in periodAt with
        // ArrayIndexOutOfBoundsException and a less useful message.
        if (index == -1) {
            throw new IndexOutOfBoundsException("Unknown period uid " + uid);
        }
        periodAt(index, period, true);
        return period;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Timeline)) {
            return false;
        }
        Timeline t = (Timeline) other;
        // deepEquals compares the ad group arrays element by element, while uids are compared with
        // their own equals.
        return Arrays.equals(windowDefaultPositionsUs, t.windowDefaultPositionsUs) && Arrays.equals(periodUids, t.periodUids)
                && Arrays.equals(periodWindows, t.periodWindows) && Arrays.equals(periodPositionsInWindowUs, t.periodPositionsInWindowUs)
                && Arrays.deepEquals(periodAdGroupTimesUs, t.periodAdGroupTimesUs);
    }

    @Override
    public int hashCode() {
        // Only two arrays are hashed; timelines that are equal under equals agree on both, so the
        // hash stays consistent.
        return 31 * Arrays.hashCode(windowDefaultPositionsUs) + Arrays.hashCode(periodUids);
    }
}
