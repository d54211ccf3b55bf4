/*
 * Holder for the five byte arrays of a response signature, each kept in a final public field.
 */
package verification;

/** The parts of a response signature, in the order they are sent. */
public final class SignatureParts {
    public final byte[] intermediateKey;
    public final byte[] expiration;
    public final byte[] intermediateSignature;
    public final byte[] salt;
    public final byte[] payloadSignature;

    /**
     * Stores the arrays as passed, without checking their lengths. Later changes to a caller's
     * array therefore show through these fields.
     */
    public SignatureParts(byte[] intermediateKey, byte[] expiration, byte[] intermediateSignature, byte[] salt, byte[] payloadSignature) {
        this.intermediateKey = intermediateKey;
        this.expiration = expiration;
        this.intermediateSignature = intermediateSignature;
        this.salt = salt;
        this.payloadSignature = payloadSignature;
    }
}
