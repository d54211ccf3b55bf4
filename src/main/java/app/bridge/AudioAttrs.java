/*
 * Adds no state; the listener overload that takes it forwards to the AudioAttributes callback.
 */
package app.bridge;

/** Audio attributes under the name the player's listener events use. */
public class AudioAttrs extends AudioAttributes {
    public AudioAttrs(int usage, int contentType) {
        super(usage, contentType);
    }
}
