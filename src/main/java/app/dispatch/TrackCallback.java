/*
 * Ties one AudioTrack's callbacks to the output and the stream state they were made for.
 */
package app.dispatch;

/** The callbacks of one AudioTrack of the output; stale ones belong to a replaced track. */
public final class TrackCallback {
    public final AudioOutput output;
    public final StreamState stream;

    public TrackCallback(AudioOutput output, StreamState stream) {
        this.output = output;
        this.stream = stream;
    }
}
