// Stand-in for a media player video event: frames dropped by the video renderer over a time span.
package h1;

public final class DroppedFramesEvent {
    public final int droppedFrames;
    public final long elapsedMs;

    public DroppedFramesEvent(int droppedFrames, long elapsedMs) {
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }
}
