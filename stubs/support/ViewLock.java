package support;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flutter embedding's platform view texture: frames queued for the engine,
 * guarded by lock. flush hands them all over.
 */
public final class ViewLock {
    public final Object lock = new Object();
    public final List<Object> queued = new ArrayList<>();
    public final List<Object> delivered = new ArrayList<>();

    public void flush() {
        delivered.addAll(queued);
        queued.clear();
    }
}
