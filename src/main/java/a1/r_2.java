/*
 * Static helpers that always throw, so a caller can end a branch with one call.
 */
package a1;

/** Throw helpers: the message is followed by the offending value. */
public final class r_2 {
    private r_2() {
    }

    public static void k(Object value, String message) {
        // k and n build the same text: the message directly followed by the value, which prints as
        // "null" when the value is null.
        throw new IllegalStateException(message + value);
    }

    public static void n(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    /** A when over a closed set of kinds met a value outside it. */
    public static void p() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
