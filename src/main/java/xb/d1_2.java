package xb;

/** Reads the state of a deferred from z_2.a(): an s0_2 while incomplete, else its value. */
public final class d1_2 {
    public static final d1_2 a = new d1_2();

    private static final s0_2 INCOMPLETE = new s0_2() {
    };

    private d1_2() {
    }

    public Object get(Object deferred) {
        kotlinx.coroutines.CompletableDeferred<Object> d = ((z_2.Deferred) deferred).deferred;
        return d.isCompleted() ? d.getCompleted() : INCOMPLETE;
    }
}
