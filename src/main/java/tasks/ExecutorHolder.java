/*
 * Exposes one shared MainThreadExecutor, created when the class loads.
 */
package tasks;

/**
 * The executor task listeners run on when none is given: the main thread.
 */
public final class ExecutorHolder {
    public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    private ExecutorHolder() {
    }
}
