package xb;

/** Completable deferred value: M() completes it, and returns false when already complete. */
public interface p_2 {
    boolean M(Object value);
}
