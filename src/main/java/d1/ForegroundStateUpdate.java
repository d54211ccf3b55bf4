/*
 * Applies one value to a MirroredState's foreground copy, then tells the listener (old, new) only
 * when the value really changed.
 */
package d1;

/** Kind 1: run on the foreground thread, it takes a new state of a MirroredState and tells its listener. */
public final class ForegroundStateUpdate implements Runnable {
    private final MirroredState holder;
    private final Object value;
    public final int kind;

    public ForegroundStateUpdate(MirroredState holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object old = holder.foregroundValue;
        holder.foregroundValue = value;
        // Objects.equals compares null-safely; a null listener skips notification, and an equal
        // value is stored without any callback.
        if (holder.listener != null && !java.util.Objects.equals(value, old)) {
            holder.listener.accept(old, value);
        }
    }
}
