/*
 * Interface with a single send method that takes any value.
 */
package listeners;

/** A flow's send side for listener messages. */
public interface MessageSink {
    void send(Object value);
}
