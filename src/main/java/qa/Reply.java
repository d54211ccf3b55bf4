/*
 * Single-method callback that takes the decoded reply as an untyped object.
 */
package qa;

/**
 * Receives the decoded reply to a message sent on a basic message channel.
 */
public interface Reply {
    void reply(Object reply);
}
