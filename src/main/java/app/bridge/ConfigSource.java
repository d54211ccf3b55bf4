/*
 * Immutable speed and pitch pair that PlaybackParams extends without adding fields.
 */
package app.bridge;

/** Playback parameters: speed and pitch. */
public class ConfigSource {
    public final float speed;
    public final float pitch;

    public ConfigSource(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
