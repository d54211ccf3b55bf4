/*
 * Holds a track group's tracks in one untyped items field.
 */
package tracks;

/** A track group: items holds its tracks. */
public final class TrackList {
    public final Object items;

    public TrackList(Object items) {
        this.items = items;
    }
}
