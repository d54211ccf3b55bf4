// Stand-in for the media player's snapshot of one playlist item: its uid and current timeline.
package task;

import app.bridge.Timeline;

public final class MediaSourceHolderSnapshot {
    public final Object uid;
    public Timeline timeline;

    public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
