/*
 * Holds an EventDispatcher and the EventObserver bound to it as two final references, with no
 * behavior of its own.
 */
package app.events.bridge;

import observers.EventObserver;

public final class EventBinding
{
    public final EventDispatcher owner;
    public final EventObserver listener;

    public EventBinding(final EventDispatcher owner, final EventObserver listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
