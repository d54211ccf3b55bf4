/*
 * Throws an IllegalStateException with no message whenever the checked expression is false.
 */
package assertions;

public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
