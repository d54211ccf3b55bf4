/*
 * Producer side of a RemoteConfigTask. It creates one task in task mode and completes it with a
 * result or a failure, then has the task's dispatcher notify listeners after the lock is released.
 * setResult throws if the task is already complete, while setException and trySetResult ignore a
 * second completion and return quietly.
 */
package tasks;

import checks.Checks;

import queue.TaskDispatcher;

public final class TaskCompletionSource {
    public final RemoteConfigTask task = new RemoteConfigTask();

    /**
     * Same steps as RemoteConfigTask.setResult, but it accepts any object as the result.
     */
    public final void setResult(Object result) {
        RemoteConfigTask remoteConfigTask = this.task;
        synchronized (remoteConfigTask.lock) {
            remoteConfigTask.checkNotCompleted();
            remoteConfigTask.completed = true;
            remoteConfigTask.context = result;
        }
        ((TaskDispatcher) remoteConfigTask.dispatcher).notifyComplete(remoteConfigTask);
    }

    public final void setException(Exception exception) {
        RemoteConfigTask remoteConfigTask = this.task;
        // A null exception is rejected because a stored null failure would make isSuccessful
        // report success.
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized (remoteConfigTask.lock) {
            if (remoteConfigTask.completed) {
                return;
            }
            remoteConfigTask.completed = true;
            remoteConfigTask.value = exception;
        }
        ((TaskDispatcher) remoteConfigTask.dispatcher).notifyComplete(remoteConfigTask);
    }

    public final void trySetResult(Object result) {
        RemoteConfigTask remoteConfigTask = this.task;
        synchronized (remoteConfigTask.lock) {
            if (remoteConfigTask.completed) {
                return;
            }
            remoteConfigTask.completed = true;
            remoteConfigTask.context = result;
        }
        ((TaskDispatcher) remoteConfigTask.dispatcher).notifyComplete(remoteConfigTask);
    }
}
