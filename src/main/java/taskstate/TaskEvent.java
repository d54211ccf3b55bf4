/*
 * Pairs an integer event type with its value for delivery to the player's listeners.
 */
package taskstate;

/** A renderer event for the player's listeners, e.g. a video size or format change. */
public final class TaskEvent {
    public final int type;
    public final Object value;

    public TaskEvent(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
