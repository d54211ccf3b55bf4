/*
 * A callback that takes each ChannelMessage a listener channel delivers.
 */
package messaging;

import billing.ChannelMessage;

/** Receives the messages of a purchases/config update listener. */
public interface ChannelListener {
    void handleMessage(ChannelMessage message);
}
