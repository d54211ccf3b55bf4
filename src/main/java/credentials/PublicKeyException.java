/*
 * Credential exception whose type string is a fixed public-key DOM-exception prefix followed by
 * the given error type's type value.
 */
package credentials;

import bridge.Preconditions;

import exceptions.CredentialException;

import options.CredentialErrorType;

public final class PublicKeyException extends CredentialException {

    public static final int DEFAULT_CODE = 0;

    public static final int NO_ERROR_CODE = 0;

    public PublicKeyException(CredentialErrorType credentialErrorType, String errorMessage) {
        super(errorMessage, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(credentialErrorType.type));
        // The prefix alone is non-empty, so this length is always positive.
        if ("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(credentialErrorType.type).length() <= 0) {
            Preconditions.fail("type must not be empty");
            throw null;
        }
    }

}
