package d1;

/** Wake lock manager: a holds the lock holder (its c is the PowerManager.WakeLock). */
public final class WakeLockManager {
    public final app.util.k0_2 a;

    public WakeLockManager(app.util.k0_2 a) {
        this.a = a;
    }
}
