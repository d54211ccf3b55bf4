/*
 * Abstract period lookup by index or by uid. In Timeline, uidAt(indexOf(u)) returns a uid equal to
 * u for any known u.
 */
package app.bridge;

/** The period lookups of a timeline, as the media period tracker calls them; Timeline implements them. */
public abstract class MediaTimeline {
    /**
     * In Timeline this means there are no windows; the number of periods is not checked.
     */
    public abstract boolean isEmpty();

    /** The uid of the period at the index. */
    public abstract Object uidAt(int periodIndex);

    /** Fills period with the data of the period at the index and returns it. */
    public abstract TimelinePeriod periodAt(int periodIndex, TimelinePeriod period, boolean setIds);

    /** The index of the period with the uid, or -1. */
    public abstract int indexOf(Object uid);
}
