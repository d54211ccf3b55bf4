// Stand-in for the media player's video-size-changed listener event.
package h1;

import app.bridge.VideoSize;

import task.PlayerImpl;

import util.ListenerEvent;

public final class VideoSizeChangedEvent implements ListenerEvent {
    public final VideoSize videoSize;

    public VideoSizeChangedEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerImpl.Listener) listener).onVideoSizeChanged(videoSize);
    }
}
