// Stand-in for the media player's playlist timeline: the children's windows and periods one after another.
package h1;

import app.bridge.Timeline;
import app.bridge.TimelinePeriod;
import app.bridge.Window;

public final class PlaylistTimeline extends Timeline {
    /** The timeline of each playlist item. */
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline[] children) {
        this(children, new Parts(children));
    }

    private PlaylistTimeline(Timeline[] children, Parts parts) {
        super(parts.windows, parts.uids, parts.windowIndexes, parts.offsets, parts.adGroups);
        this.timelines = children;
    }

    private static final class Parts {
        long[] windows;
        Object[] uids;
        int[] windowIndexes;
        long[] offsets;
        long[][] adGroups;

        /**
         * This stub copies only each child window's default position and each period's uid,
         * window, offset and ad-group times into flat arrays, while ExoPlayer's playlist timeline
         * hands each query to the matching child timeline.
         */
        Parts(Timeline[] children) {
            int windowCount = 0;
            int periodCount = 0;
            for (Timeline child : children) {
                windowCount += child.getWindowCount();
                periodCount += child.getPeriodCount();
            }
            windows = new long[windowCount];
            uids = new Object[periodCount];
            windowIndexes = new int[periodCount];
            offsets = new long[periodCount];
            adGroups = new long[periodCount][];
            int w = 0;
            int p = 0;
            for (Timeline child : children) {
                int firstWindow = w;
                for (int j = 0; j < child.getWindowCount(); j++) {
                    windows[w++] = child.getWindow(j, new Window(), 0).defaultPositionUs;
                }
                for (int j = 0; j < child.getPeriodCount(); j++, p++) {
                    TimelinePeriod period = child.periodAt(j, new TimelinePeriod(), true);
                    uids[p] = period.uid;
                    windowIndexes[p] = firstWindow + period.windowIndex;
                    offsets[p] = period.positionInWindowUs;
                    adGroups[p] = period.adGroupTimesUs;
                }
            }
        }
    }
}
