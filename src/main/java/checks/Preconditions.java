/*
 * Message-less checks: checkState throws IllegalStateException and checkArgument throws
 * IllegalArgumentException whenever their boolean is false.
 */
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
