/*
 * Immutable pair of integer usage and content-type codes, set once in the constructor.
 */
package app.bridge;

/** Audio attributes of the player's output (usage and content type). */
public class AudioAttributes {
    public final int usage;
    public final int contentType;

    public AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }
}
