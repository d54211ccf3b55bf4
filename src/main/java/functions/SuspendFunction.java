package functions;

/**
 * The caller's continuation of a sync; the attribute sync takes it but does not call it.
 */
public interface SuspendFunction {
}
