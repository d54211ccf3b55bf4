/*
 * Throws a GeneralSecurityException and declares it, so callers must catch or declare it.
 */
package errors;

import java.security.GeneralSecurityException;

public final class Failures {
    private Failures() {
    }

    public static void securityFailure(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
