/*
 * Adapts MediaCodec's frame-rendered callback to video.FrameRenderedListener, passing the
 * KeysetManager adapter in place of the codec together with the presentation and system
 * timestamps.
 */
package app.keyset;

import android.media.MediaCodec;

/** Forwards the codec's frame-rendered callback to the adapter's listener. */
public final class CodecListener implements MediaCodec.OnFrameRenderedListener {
    private final KeysetManager adapter;
    private final video.FrameRenderedListener listener;
    private final int kind;

    public CodecListener(KeysetManager adapter, video.FrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // The MediaCodec argument is not forwarded, so listeners only ever see the adapter.
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
