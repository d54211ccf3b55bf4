/*
 * Callback that receives the rendering adapter, the frame's presentation time in microseconds and
 * a nanosecond time.
 */
package video;

/** Told when the codec has rendered an output frame. */
public interface FrameRenderedListener {
    void onFrameRendered(Object adapter, long presentationTimeUs, long nanoTime);
}
