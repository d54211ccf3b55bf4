/*
 * Throws a GeneralSecurityException carrying the given message, so fail never returns normally.
 */
package app.errors;

import java.security.GeneralSecurityException;

public final class Failures {
    private Failures() {
    }

    public static void fail(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
