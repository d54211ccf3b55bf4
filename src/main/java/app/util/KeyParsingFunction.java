/*
 * Parses a serialization into a CryptoKey, or fails with GeneralSecurityException.
 */
package app.util;

import java.security.GeneralSecurityException;

import keymodel.CryptoKey;

public interface KeyParsingFunction {
    CryptoKey parseKey(Serialization serialization) throws GeneralSecurityException;
}
