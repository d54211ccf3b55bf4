// Stand-in for the media player's video-size-changed listener event.
package h1;

import app.bridge.VideoSize;

import task.e0_2;

import util.ListenerEvent;

public final class y_2 implements ListenerEvent {
    public final VideoSize a;

    public y_2(VideoSize a) {
        this.a = a;
    }

    @Override
    public void invoke(Object listener) {
        ((e0_2.Listener) listener).onVideoSizeChanged(a);
    }
}
