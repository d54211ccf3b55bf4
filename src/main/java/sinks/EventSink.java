/*
 * A one-method interface through which values are pushed into a flow.
 */
package sinks;

/** A flow's send side. */
public interface EventSink {
    void send(Object value);
}
