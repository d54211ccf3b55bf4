/*
 * Adds no state; listener overloads forward it to the ConfigSource callback.
 */
package app.bridge;

/** Playback parameters under the name the player's listener events use. */
public class PlaybackParams extends ConfigSource {
    public PlaybackParams(float speed, float pitch) {
        super(speed, pitch);
    }
}
