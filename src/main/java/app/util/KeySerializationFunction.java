/*
 * Turns a CryptoKey into a ProtoKeySerialization, failing with GeneralSecurityException.
 */
package app.util;

import java.security.GeneralSecurityException;

import keymodel.CryptoKey;

import registry.ProtoKeySerialization;

public interface KeySerializationFunction {
    ProtoKeySerialization serializeKey(CryptoKey key) throws GeneralSecurityException;
}
