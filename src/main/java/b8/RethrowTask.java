/*
 * Running the task rethrows the stored throwable on whichever thread runs it.
 */
package b8;

/**
 * Posted to the main thread with a throwable a background command threw (kind 0), so it
 * surfaces there instead of dying with the executor's thread.
 */
public final class RethrowTask implements Runnable {
    public final Throwable error;
    public final int kind;

    public RethrowTask(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Unchecked throwables are rethrown as they are; a checked one is wrapped in
        // RuntimeException, because run() cannot declare it.
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException(error);
    }
}
