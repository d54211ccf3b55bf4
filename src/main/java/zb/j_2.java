package zb;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** Channel factory. */
public final class j_2 {
    private j_2() {
    }

    /** A channel of the given capacity (Integer.MAX_VALUE: unlimited) that suspends when full. */
    public static Channel a(int capacity, Object unused, int defaultsMask) {
        return ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null);
    }
}
