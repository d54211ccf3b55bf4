/*
 * Adapts one invoke(Object) call to one of two targets chosen by selector: selector 0 hands a Map
 * argument to an EventObserver, and any other selector resumes a Resumable with the unit value.
 */
package app.events.bridge;

import async.Resumable;

import common.UnitValue;

import config.ConfigKeys;

import java.util.Map;

import observers.EventObserver;

public final class ContinuationBridge implements ConfigKeys {
    public final int selector;
    public final Object target;

    public ContinuationBridge(final int selector, final Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o) {
        // The target must match the selector, because each branch casts it; a mismatch throws
        // ClassCastException.
        switch (this.selector) {
            case 0: {
                final Map map = (Map) o;
                ((EventObserver) this.target).onEvent(map);
                return null;
            }
            default: {
                final Resumable resumable = (Resumable) this.target;
                final UnitValue unit = UnitValue.INSTANCE;
                resumable.resumeWith(unit);
                return unit;
            }
        }
    }
}
