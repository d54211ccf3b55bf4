/*
 * A static check that an authentication handed back a result.
 */
package n7;

import java.util.Objects;

/** Checks of authentication results. */
public final class AuthenticationChecks {
    private AuthenticationChecks() {
    }

    /** An authentication that succeeded hands back its (non-null) result. */
    public static void requireResult(Object result) {
        // Throws NullPointerException with the message "authentication result" when result is
        // null; otherwise it returns without effect.
        Objects.requireNonNull(result, "authentication result");
    }
}
