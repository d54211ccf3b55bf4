/*
 * Links a capability-change callback to the AudioOutput it reports on.
 */
package app.dispatch;

/** Callback of the audio output for capability changes. */
public final class OutputCallback {
    public final AudioOutput output;

    public OutputCallback(AudioOutput output) {
        this.output = output;
    }
}
