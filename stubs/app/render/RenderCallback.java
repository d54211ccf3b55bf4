package app.render;

/**
 * Stand-in for the media player's frame-rendered listener.
 */
public interface RenderCallback {
    void onFrameRendered(long presentationTimeUs, long nanoTime);
}
