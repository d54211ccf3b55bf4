package d1;

/** Wake lock manager: lockHolder holds the lock (its c is the PowerManager.WakeLock). */
public final class WakeLockManager {
    public final app.util.k0_2 lockHolder;

    public WakeLockManager(app.util.k0_2 lockHolder) {
        this.lockHolder = lockHolder;
    }
}
