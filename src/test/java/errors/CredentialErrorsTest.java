package errors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import credentials.ErrorType;
import credentials.PublicKeyException;
import errorfactories.ErrorFactory;
import options.CredentialErrorType;

public class CredentialErrorsTest {
    private static String domType(ErrorType code) {
        return ((ErrorFactory) ErrorCodeMap.FACTORIES.get(code)).invoke().type;
    }

    @Test
    public void eachErrorCodeHasItsDomError() {
        assertEquals(ErrorType.values().length, ErrorCodeMap.FACTORIES.size());
        assertEquals(ErrorType.UNKNOWN_ERR, ErrorCodeMap.FACTORIES.keySet().iterator().next());
        assertEquals("androidx.credentials.TYPE_UNKNOWN_ERROR", domType(ErrorType.UNKNOWN_ERR));
        assertEquals("androidx.credentials.TYPE_ABORT_ERROR", domType(ErrorType.ABORT_ERR));
        assertEquals("androidx.credentials.TYPE_NOT_READABLE_ERROR", domType(ErrorType.ATTESTATION_NOT_PRIVATE_ERR));
        assertEquals("androidx.credentials.TYPE_CONSTRAINT_ERROR", domType(ErrorType.CONSTRAINT_ERR));
        assertEquals("androidx.credentials.TYPE_DATA_ERROR", domType(ErrorType.DATA_ERR));
        assertEquals("androidx.credentials.TYPE_INVALID_STATE_ERROR", domType(ErrorType.INVALID_STATE_ERR));
        assertEquals("androidx.credentials.TYPE_ENCODING_ERROR", domType(ErrorType.ENCODING_ERR));
        assertEquals("androidx.credentials.TYPE_NETWORK_ERROR", domType(ErrorType.NETWORK_ERR));
        assertEquals("androidx.credentials.TYPE_NOT_ALLOWED_ERROR", domType(ErrorType.NOT_ALLOWED_ERR));
        assertEquals("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR", domType(ErrorType.NOT_SUPPORTED_ERR));
        assertEquals("androidx.credentials.TYPE_SECURITY_ERROR", domType(ErrorType.SECURITY_ERR));
        assertEquals("androidx.credentials.TYPE_TIMEOUT_ERROR", domType(ErrorType.TIMEOUT_ERR));
    }

    @Test
    public void publicKeyExceptionCarriesTheDomErrorType() {
        CredentialErrorType notAllowed = ((ErrorFactory) ErrorCodeMap.FACTORIES.get(ErrorType.NOT_ALLOWED_ERR)).invoke();
        PublicKeyException e = new PublicKeyException(notAllowed, "user cancelled");
        assertEquals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR", e.type);
        assertEquals("user cancelled", e.getMessage());
    }
}
