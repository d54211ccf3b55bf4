/*
 * A one-method interface that takes each forwarded update as an Object.
 */
package sinks;

/** Receives forwarded updates. */
public interface Sink {
    void send(Object value);
}
