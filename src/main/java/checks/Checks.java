/*
 * checkState throws IllegalStateException when ok is false; checkNotNull throws
 * NullPointerException on null and otherwise returns the value, so it can wrap an expression
 * inline.
 */
package checks;

/**
 * Argument and state checks of the task library.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
