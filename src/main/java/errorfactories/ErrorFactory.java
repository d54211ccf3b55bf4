/*
 * Turns an index into a credential error type string: invoke looks the name up in NAMES and
 * rewrites it in upper snake case after the androidx.credentials prefix. The index is not checked
 * at construction; an index outside 0 to 28 throws ArrayIndexOutOfBoundsException on the first
 * invoke.
 */
package errorfactories;

import options.CredentialErrorType;

/**
 * Makes the DOM error at its index in the alphabetical list of WebAuthn DOM errors.
 */
public final class ErrorFactory {
    private static final String[] NAMES = {"Abort", "Constraint", "DataClone", "Data", "Encoding", "HierarchyRequest",
            "InUseAttribute", "InvalidCharacter", "InvalidModification", "InvalidNodeType", "InvalidState", "Namespace",
            "Network", "NoModificationAllowed", "NotAllowed", "NotFound", "NotReadable", "NotSupported", "Operation",
            "OptOut", "QuotaExceeded", "ReadOnly", "Security", "Syntax", "Timeout", "TransactionInactive", "Unknown",
            "Version", "WrongDocument"};

    public final int index;

    public ErrorFactory(int index) {
        this.index = index;
    }

    // e.g. NotAllowed gives androidx.credentials.TYPE_NOT_ALLOWED_ERROR
    public CredentialErrorType invoke() {
        // The regex puts an underscore between a lower-case letter and the capital after it, so
        // InUseAttribute becomes IN_USE_ATTRIBUTE; Locale.ROOT keeps the upper-casing of letters
        // such as i the same under every default locale.
        String words = NAMES[index].replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(java.util.Locale.ROOT);
        return new CredentialErrorType("androidx.credentials.TYPE_" + words + "_ERROR");
    }
}
