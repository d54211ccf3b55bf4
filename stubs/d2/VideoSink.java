// Stand-in for the media player's video sink: its listener hears the size of the frames it outputs.
package d2;

import app.bridge.VideoSize;

public final class VideoSink {
    /** Listener of the video sink. */
    public interface Listener {
        void onVideoSizeChanged(VideoSize size);
    }

    public final Listener listener;

    public VideoSink(Listener listener) {
        this.listener = listener;
    }
}
