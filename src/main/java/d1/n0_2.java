package d1;

/** Wake lock manager: a holds the lock holder (its held object is the PowerManager.WakeLock). */
public final class n0_2 {
    public final app.util.SharedHolder a;

    public n0_2(app.util.SharedHolder a) {
        this.a = a;
    }
}
