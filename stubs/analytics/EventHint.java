// Stand-in for the event transport's schedule-completion callback.
package analytics;

public interface EventHint {
}
