/*
 * One-shot gate: block() waits on this object's monitor until open() has run, and since nothing
 * here closes it again, every later block() returns at once.
 */
package d1;

/** A condition variable: threads wait in block() until open() opens it. */
public final class ConditionVariable {
    private boolean open;

    /** Opens the condition and wakes the waiting threads; false if it was already open. */
    public synchronized boolean open() {
        if (open) {
            return false;
        }
        open = true;
        notifyAll();
        return true;
    }

    /** Waits until the condition is open. */
    public synchronized void block() throws InterruptedException {
        // A loop rather than an if, because wait() can wake spuriously.
        while (!open) {
            wait();
        }
    }
}
