/*
 * Immutable wrapper for the value of one update.
 */
package core;

/** One update handed to an UpdateSink. */
public final class UpdateEvent {
    public final Object value;

    public UpdateEvent(Object value) {
        this.value = value;
    }
}
