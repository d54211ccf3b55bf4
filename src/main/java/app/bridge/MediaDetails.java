/*
 * Adds no state; listener overloads forward it to the MediaMetadata callback.
 */
package app.bridge;

/** Media metadata under the name the player's listener events use. */
public class MediaDetails extends MediaMetadata {
    public MediaDetails(CharSequence title) {
        super(title);
    }
}
