/*
 * attach takes the core.UpdateSource an implementer subscribes to; it returns nothing.
 */
package events;

/** Registers for the updates an update source publishes. */
public interface EventSink {
    void attach(core.UpdateSource source);
}
