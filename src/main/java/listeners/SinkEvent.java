/*
 * Lets listener events implement only dispatchToSink; the default invoke passes each listener to
 * it unchanged.
 */
package listeners;

import util.ListenerEvent;

/** A listener event written as dispatchToSink; a ListenerSet runs it through invoke. */
public interface SinkEvent extends ListenerEvent {
    void dispatchToSink(Object listener);

    @Override
    default void invoke(Object listener) {
        dispatchToSink(listener);
    }
}
