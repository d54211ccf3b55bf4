/*
 * Immutable holder that keeps the frame size and track config exactly as the constructor receives
 * them; nothing is checked or copied.
 */
package io.flutter.plugin.platform;

/** The audio output configuration: b the frame size in bytes (-1 unknown), e the track config. */
public final class AudioOutputConfig {
    public final int b;
    public final Object e;

    public AudioOutputConfig(int frameSize, Object trackConfig) {
        this.b = frameSize;
        this.e = trackConfig;
    }
}
