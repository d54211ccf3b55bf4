/*
 * An immutable pair of time and byte position with value equality, used as the bounds in
 * SeekPoints.
 */
package media.mp3;

/**
 * A time in the stream and the byte position where it starts.
 */
public final class SeekPoint {
    /**
     * Time zero at byte zero.
     */
    public static final SeekPoint START = new SeekPoint(0, 0);

    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeekPoint && ((SeekPoint) o).timeUs == timeUs && ((SeekPoint) o).position == position;
    }

    @Override
    public int hashCode() {
        // Keeps the low 32 bits of 31 * timeUs + position, so equal points hash alike; for
        // example, (1, 2) gives 33.
        return (int) (31 * timeUs + position);
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
