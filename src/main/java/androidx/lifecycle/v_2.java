package androidx.lifecycle;

/**
 * Runnable wrapper handed to an executor service. Kind 8 runs the wrapped runnable as is.
 */
public final class v_2 implements Runnable {
    public final int kind;
    public final Runnable runnable;

    public v_2(int kind, Runnable runnable) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
