/*
 * Receives a succeeded task's result once it has been forwarded.
 */
package tasks;

public interface SuccessListener {
    /**
     * Reached through a kind-2 CompletionNotifier only when the task succeeded, with its result.
     */
    void forwardToListener(Object result);
}
