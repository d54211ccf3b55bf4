package xb;

/** Context keys: b finds the Job of a coroutine context. */
public final class w_2 {
    public static final Object b = kotlinx.coroutines.Job.Key;

    private w_2() {
    }
}
