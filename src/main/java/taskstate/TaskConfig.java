/*
 * Links a renderer to its player: the Holder pairs the player's listener set, typed as Object,
 * with the player's analytics collector.
 */
package taskstate;

import analytics.AnalyticsCollector;

/** The player-side listener of a renderer: holder has the player's listener set and analytics. */
public final class TaskConfig {
    public final Holder holder;

    public TaskConfig(Holder holder) {
        this.holder = holder;
    }

    /** The player: its listener set (sink) and its analytics collector. */
    public static final class Holder {
        /**
         * Typed as Object, so readers must cast it to the listener set's type.
         */
        public final Object sink;
        public final AnalyticsCollector analytics;

        public Holder(Object sink, AnalyticsCollector analytics) {
            this.sink = sink;
            this.analytics = analytics;
        }
    }
}
