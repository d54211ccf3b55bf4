/*
 * Tracks one connection's closed flag, volatile so other threads see close().
 */
package o0;

/** A store's connection to its file; closing it ends its use. */
public final class StoreConnection {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
