/*
 * A checked exception that carries only a message and doubles as a PlayerSettings value.
 */
package app.bridge;

/** An error that stopped playback. */
public class PlaybackError extends Exception implements PlayerSettings {
    public PlaybackError(String message) {
        super(message);
    }
}
