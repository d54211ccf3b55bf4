/*
 * Rejects AES-SIV parameters whose key size is not exactly 64 bytes before any key is built from
 * them.
 */
package aessiv;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

/** The AES-SIV cipher only takes 64-byte keys (two AES-256 keys). */
public final class AesSivChecks {
    public static void validate(AesSivParams parameters) throws GeneralSecurityException {
        // The check is exact equality, so 32 bytes fails just as 65 does, and the message names
        // the size that was given.
        if (parameters.keySizeBytes != 64) {
            throw new InvalidAlgorithmParameterException("invalid key size: " + parameters.keySizeBytes
                    + ". Valid keys must have 64 bytes.");
        }
    }
}
