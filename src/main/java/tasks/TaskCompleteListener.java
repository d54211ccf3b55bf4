/*
 * Callback that receives a completed task whether it succeeded or failed; CompletionNotifier's
 * completion mode holds it.
 */
package tasks;

public interface TaskCompleteListener {
    void onComplete(RemoteConfigTask task);
}
