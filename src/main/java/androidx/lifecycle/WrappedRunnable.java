/*
 * Runs the wrapped runnable directly on the calling thread, and any exception it throws propagates
 * unchanged.
 */
package androidx.lifecycle;

/**
 * Runnable wrapper handed to an executor service. Kind 8 runs the wrapped runnable as is.
 */
public final class WrappedRunnable implements Runnable {
    public final int kind;
    public final Runnable runnable;

    public WrappedRunnable(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
