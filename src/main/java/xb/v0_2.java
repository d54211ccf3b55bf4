package xb;

/** A Job: p() registers a handler (a Function1 of the cause) run once the job completes. */
public interface v0_2 {
    Object p(Object handler);
}
