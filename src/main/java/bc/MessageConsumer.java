/*
 * A single untyped callback that takes one message per call.
 */
package bc;

/** Consumes one message of an actor's queue. */
public interface MessageConsumer {
    void consume(Object message);
}
