/*
 * Single helper that always throws an UnsupportedOperationException with no message.
 */
package app.bridge;

public final class Checks {
    private Checks() {
    }

    /** The read-only collection was asked to change. */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
