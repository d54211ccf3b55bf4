/*
 * Neither method returns normally; raiseWith joins prefix and value by string concatenation, so a
 * null value reads as null.
 */
package failures;

import java.security.GeneralSecurityException;

/** Throws the checked crypto failure. */
public final class Failures {
    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void raiseWith(Object value, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(prefix + value);
    }
}
