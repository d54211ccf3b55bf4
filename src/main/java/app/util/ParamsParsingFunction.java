/*
 * Parses a ParamsSerialization into KeyParameters, or fails with GeneralSecurityException.
 */
package app.util;

import java.security.GeneralSecurityException;

import primitives.KeyParameters;

public interface ParamsParsingFunction {
    KeyParameters parseParameters(ParamsSerialization serialization) throws GeneralSecurityException;
}
