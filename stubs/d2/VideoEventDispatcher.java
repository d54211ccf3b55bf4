// Stand-in for the media player's video renderer event dispatcher: listener is the one its events reach.
package d2;

import h1.ComponentListener;

public final class VideoEventDispatcher {
    public final ComponentListener listener;

    public VideoEventDispatcher(ComponentListener listener) {
        this.listener = listener;
    }
}
