/*
 * Callback that receives the exception of a failed task; CompletionNotifier's failure mode holds
 * it and dispatches only for unsuccessful tasks.
 */
package tasks;

public interface TaskFailureListener {
    void onFailure(Exception exception);
}
