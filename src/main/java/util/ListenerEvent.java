/*
 * Applies one event call to one listener object.
 */
package util;

/** One call on one listener, run for every listener of a ListenerSet. */
public interface ListenerEvent {
    void invoke(Object listener);
}
