package app.dispatch;

import android.media.AudioDeviceInfo;

import mediautil.Consumer;

/**
 * Follows what the routed audio device can play: when the route changes, the capabilities are
 * worked out again and the sink is told only if they differ from the last ones.
 */
public final class AudioRouteHandler {
    public AudioDeviceInfo routedDevice;
    /** The Context. */
    public final Object output;
    /** The AudioAttributes of the playback. */
    public final Object config;
    private final Consumer sink;
    public AudioRouteMapper.Capabilities capabilities;

    public AudioRouteHandler(Object output, Object config, Consumer sink) {
        this.output = output;
        this.config = config;
        this.sink = sink;
    }

    public void apply(AudioRouteMapper.Capabilities newCapabilities) {
        if (!newCapabilities.equals(capabilities)) {
            capabilities = newCapabilities;
            sink.accept(newCapabilities);
        }
    }
}
