package d1;

import java.util.function.BiConsumer;

/**
 * State kept on a background thread and mirrored to a foreground thread: f is the background
 * value, e the value the foreground thread has seen, c the handler of the foreground thread
 * (HandlerWrapper), d the listener told of each foreground change (old, new).
 */
public final class MirroredState {
    public Object f;
    public Object e;
    public final Object c;
    public final BiConsumer<Object, Object> d;

    public MirroredState(Object initial, HandlerWrapper foreground, BiConsumer<Object, Object> listener) {
        this.f = initial;
        this.e = initial;
        this.c = foreground;
        this.d = listener;
    }
}
