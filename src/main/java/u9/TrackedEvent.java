/*
 * Wraps a serialized event; toString returns it, so string concatenation yields the serialized
 * text.
 */
package u9;

/** An event tracked for the backend: its serialized form. */
public final class TrackedEvent {
    public final String serialized;

    public TrackedEvent(String serialized) {
        this.serialized = serialized;
    }

    @Override
    public String toString() {
        return serialized;
    }
}
