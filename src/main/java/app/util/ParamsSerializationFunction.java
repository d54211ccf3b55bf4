/*
 * Turns KeyParameters into a ParamsSerialization, failing with GeneralSecurityException.
 */
package app.util;

import java.security.GeneralSecurityException;

import primitives.KeyParameters;

public interface ParamsSerializationFunction {
    ParamsSerialization serializeParameters(KeyParameters parameters) throws GeneralSecurityException;
}
