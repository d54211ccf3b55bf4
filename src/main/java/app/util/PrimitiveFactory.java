/*
 * Creates the primitive object for a CryptoKey, or fails with GeneralSecurityException.
 */
package app.util;

import java.security.GeneralSecurityException;

import keymodel.CryptoKey;

/** Builds the cipher object for a key. */
public interface PrimitiveFactory {
    Object createPrimitive(CryptoKey key) throws GeneralSecurityException;
}
