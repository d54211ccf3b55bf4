/*
 * A one-method callback that a task calls with its finished value.
 */
package async;

/** A result that a task completes once. */
public interface PendingResult {
    void complete(Object value);
}
