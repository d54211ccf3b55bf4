/*
 * Holds the object that raised the event in one public final field.
 */
package playback;

/** An event raised by a playback source. */
public final class PlaybackEvent {
    public final Object source;

    public PlaybackEvent(Object source) {
        this.source = source;
    }
}
