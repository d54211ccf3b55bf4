// Stand-in for the media player's video renderer event dispatcher: listener is the one its events reach.
package d2;

import h1.z_2;

public final class VideoEventDispatcher {
    public final z_2 listener;

    public VideoEventDispatcher(z_2 listener) {
        this.listener = listener;
    }
}
