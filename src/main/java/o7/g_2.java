/*
 * Static helpers that never return normally; each throws GeneralSecurityException.
 */
package o7;

import java.security.GeneralSecurityException;

/** Throws GeneralSecurityException with a message, optionally followed by a value. */
public final class g_2 {
    private g_2() {
    }

    public static void l(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void p(Object value, String message) throws GeneralSecurityException {
        // The value is appended by string concatenation: p(16, "bad size ") gives "bad size 16",
        // and a null value reads "null".
        throw new GeneralSecurityException(message + value);
    }
}
