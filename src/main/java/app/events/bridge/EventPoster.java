/*
 * Turns an invoke(Object) call carrying a Map into a TaskRunner posted to the dispatcher's
 * handler; selector picks the event name, LogHandlerEvent for 0 and CustomerInfoUpdated for any
 * other value.
 */
package app.events.bridge;

import common.UnitValue;

import config.ConfigKeys;

import java.util.Map;

import task.TaskRunner;

public final class EventPoster implements ConfigKeys {
    public final int selector;
    public final EventDispatcher dispatcher;

    public EventPoster(final EventDispatcher dispatcher, final int selector) {
        this.selector = selector;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(final Object o) {
        final Map map = (Map) o;
        switch (this.selector) {
            case 0: {
                dispatcher.handler.post(new TaskRunner(dispatcher, "Purchases-LogHandlerEvent", map, 7));
                return null;
            }
            default: {
                dispatcher.handler.post(new TaskRunner(dispatcher, "Purchases-CustomerInfoUpdated", map, 7));
                // Only this branch returns UnitValue.INSTANCE; selector 0 returns null, so callers
                // see different results for otherwise parallel work.
                return UnitValue.INSTANCE;
            }
        }
    }
}
