/*
 * Seek table that maps playback times in microseconds to byte positions, kept as two parallel
 * LongLists indexed together. The constructor and addSeekPoint fill both lists in step, and
 * getSeekPoints searches the time list and reads the position at the same index. The two lists
 * must therefore stay the same length, with times ascending. When the first time is above zero, a
 * (0, 0) entry goes first so that early requests still resolve.
 */
package media.mp3;

import arrays.LongList;
import base.Preconditions;
import util.LongArrays;

public final class VbrSeekMap implements SeekMap {
    public long durationUs;
    public final LongList positions;
    public final LongList timesUs;

    public VbrSeekMap(long durationUs, long[] positionValues, long[] timeValuesUs) {
        Preconditions.checkArgument(positionValues.length == timeValuesUs.length);
        int length = timeValuesUs.length;
        if (length <= 0 || timeValuesUs[0] <= 0) {
            this.positions = new LongList(length);
            this.timesUs = new LongList(length);
        } else {
            // The table starts at (0, 0) when the first entry lies after time zero.
            int capacity = length + 1;
            // For times {500, 900} and positions {10, 20}, the lists become {0, 500, 900} and {0,
            // 10, 20}.
            this.positions = new LongList(capacity);
            this.timesUs = new LongList(capacity);
            this.positions.add(0L);
            this.timesUs.add(0L);
        }
        this.positions.addAll(positionValues);
        this.timesUs.addAll(timeValuesUs);
        this.durationUs = durationUs;
    }

    @Override
    public final boolean isSeekable() {
        // A single entry is enough to report the stream as seekable.
        return this.timesUs.size > 0;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        LongList times = this.timesUs;
        if (times.size == 0) {
            SeekPoint start = SeekPoint.START;
            return new SeekPoints(start, start);
        }
        int index = LongArrays.binarySearchFloor(times, timeUs);
        long pointTimeUs = times.get(index);
        LongList positions = this.positions;
        SeekPoint seekPoint = new SeekPoint(pointTimeUs, positions.get(index));
        if (pointTimeUs != timeUs && index != times.size - 1) {
            SeekPoint nextPoint = new SeekPoint(times.get(index + 1), positions.get(index + 1));
            return new SeekPoints(seekPoint, nextPoint);
        }
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    /**
     * Appends without sorting or removing duplicates, so callers must add points in ascending time
     * order. The (0, 0) prefix is added only while the table is still empty, the same rule the
     * constructor applies.
     */
    public final void addSeekPoint(long timeUs, long position) {
        LongList times = this.timesUs;
        int size = times.size;
        LongList positions = this.positions;
        if (size == 0 && timeUs > 0) {
            positions.add(0L);
            times.add(0L);
        }
        positions.add(position);
        times.add(timeUs);
    }
}
