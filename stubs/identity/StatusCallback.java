package identity;

import android.os.Binder;

import tasks.TaskCompletionSource;

/**
 * Stand-in for the status callback binder of an identity call (kind 1 revoke, 2 clear token):
 * status 0 completes the task, any other fails it.
 */
public final class StatusCallback extends Binder {
    public final IdentityClient client;
    public final TaskCompletionSource completion;
    public final int kind;

    public StatusCallback(IdentityClient client, TaskCompletionSource completion, int kind) {
        this.client = client;
        this.completion = completion;
        this.kind = kind;
    }

    public void onStatus(int statusCode) {
        if (statusCode == 0) {
            completion.setResult(null);
        } else {
            // Play services fails the task with an ApiException carrying the status, not this
            // IllegalStateException.
            completion.setException(new IllegalStateException("Status code " + statusCode));
        }
    }
}
