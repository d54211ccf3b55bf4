package qa;

/**
 * Receives the decoded reply to a message sent on a basic message channel.
 */
public interface c_2 {
    void a(Object reply);
}
