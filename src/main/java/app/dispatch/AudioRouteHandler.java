/*
 * Holds the routed device, context and attributes, and the last capabilities handed to the sink.
 * apply compares new capabilities with the stored ones by value, so a route change that yields the
 * same encodings and channel count is not reported twice.
 */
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
    public final Object context;
    /** The AudioAttributes of the playback. */
    public final Object audioAttributes;
    private final Consumer sink;
    public AudioRouteMapper.Capabilities capabilities;

    public AudioRouteHandler(Object context, Object audioAttributes, Consumer sink) {
        this.context = context;
        this.audioAttributes = audioAttributes;
        this.sink = sink;
    }

    public void apply(AudioRouteMapper.Capabilities newCapabilities) {
        // The first call always reports, since equals against the initial null is false; the
        // stored value is updated before the sink runs.
        if (!newCapabilities.equals(capabilities)) {
            capabilities = newCapabilities;
            sink.accept(newCapabilities);
        }
    }
}
