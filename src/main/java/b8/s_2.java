package b8;

/**
 * Posted to the main thread with a throwable a background command threw (kind 0), so it
 * surfaces there instead of dying with the executor's thread.
 */
public final class s_2 implements Runnable {
    public final Throwable a;
    public final int kind;

    public s_2(Throwable a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (a instanceof RuntimeException) {
            throw (RuntimeException) a;
        }
        if (a instanceof Error) {
            throw (Error) a;
        }
        throw new RuntimeException(a);
    }
}
