/*
 * setCount assigns the count while holding this instance's monitor; nothing checks for negative
 * values.
 */
package cache;

/**
 * Number of device-identifier fetches still running; the instance is its own lock.
 */
public final class RequestCounter {
    public int count;

    public synchronized void setCount(int count) {
        this.count = count;
    }
}
