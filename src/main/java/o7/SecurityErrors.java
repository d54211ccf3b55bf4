package o7;

import java.security.GeneralSecurityException;

/** Throws GeneralSecurityException with a message, optionally followed by a value. */
public final class SecurityErrors {
    private SecurityErrors() {
    }

    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void raise(Object value, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }
}
