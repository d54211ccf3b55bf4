/*
 * Holds the SharedHolder through which the wake lock is shared; the reference never changes.
 */
package d1;

/** Wake lock manager: lockHolder holds the lock (its held object is the PowerManager.WakeLock). */
public final class WakeLockManager {
    public final app.util.SharedHolder lockHolder;

    public WakeLockManager(app.util.SharedHolder lockHolder) {
        this.lockHolder = lockHolder;
    }
}
