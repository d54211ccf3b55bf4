/*
 * Shared between a background writer and ForegroundStateUpdate, which writes foregroundValue and
 * calls listener; both values start equal to initial, and the fields are plain unsynchronized
 * fields, so which thread touches each one matters.
 */
package d1;

import java.util.function.BiConsumer;

/**
 * State kept on a background thread and mirrored to a foreground thread: the background value,
 * the value the foreground thread has seen, the handler of the foreground thread, and the listener
 * told of each foreground change (old, new).
 */
public final class MirroredState {
    public Object backgroundValue;
    public Object foregroundValue;
    public final HandlerWrapper foregroundHandler;
    /**
     * May be null; ForegroundStateUpdate then stores new values without notifying.
     */
    public final BiConsumer<Object, Object> listener;

    public MirroredState(Object initial, HandlerWrapper foreground, BiConsumer<Object, Object> listener) {
        this.backgroundValue = initial;
        this.foregroundValue = initial;
        this.foregroundHandler = foreground;
        this.listener = listener;
    }
}
