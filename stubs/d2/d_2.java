// Stand-in for the media player's video sink: h hears the size of the frames it outputs.
package d2;

import app.bridge.VideoSize;

public final class d_2 {
    /** Listener of the video sink. */
    public interface Listener {
        void a(VideoSize size);
    }

    public final Listener h;

    public d_2(Listener h) {
        this.h = h;
    }
}
