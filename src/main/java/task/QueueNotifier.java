/*
 * Holds the analytics collector that the media period queue's updates are delivered to.
 */
package task;

import analytics.AnalyticsCollector;

/** The player's media period queue as seen by analytics: the collector its updates go to. */
public final class QueueNotifier {
    public final AnalyticsCollector collector;

    public QueueNotifier(AnalyticsCollector collector) {
        this.collector = collector;
    }
}
