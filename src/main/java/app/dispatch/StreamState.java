/*
 * Records an AudioTrack's session id and buffer size in bytes as immutable values.
 */
package app.dispatch;

/** An AudioTrack's configuration: its session id and buffer size in bytes. */
public final class StreamState {
    public final int id;
    public final int bufferSize;

    public StreamState(int id, int bufferSize) {
        this.id = id;
        this.bufferSize = bufferSize;
    }
}
