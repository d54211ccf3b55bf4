/*
 * Both helpers always throw, so code after a call to either of them is never reached.
 */
package app.bridge;

/** Throw helpers for branches that must not be reached. */
public final class Errors {
    private Errors() {
    }

    public static void unexpected() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Throws IllegalArgumentException with the message exactly as given.
     */
    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }
}
