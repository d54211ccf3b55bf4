/*
 * Immutable record of a position discontinuity, holding the snapshot time, the reason code and the
 * positions before and after the jump, handed to analytics listeners through invoke.
 */
package player;

import analytics.PlaybackEventListener;
import analytics.PlaybackSnapshot;
import app.bridge.PositionInfo;
import util.ListenerEvent;

/** Analytics event of a position discontinuity. */
public final class DiscontinuityEvent implements ListenerEvent {
    public final PlaybackSnapshot eventTime;
    public final int reason;
    public final PositionInfo oldPosition;
    public final PositionInfo newPosition;

    public DiscontinuityEvent(PlaybackSnapshot eventTime, int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    /**
     * The listener is cast to PlaybackEventListener, so any other listener type makes this throw
     * ClassCastException.
     */
    @Override
    public void invoke(Object listener) {
        ((PlaybackEventListener) listener).getClass();
    }
}
