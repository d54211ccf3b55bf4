/*
 * Wraps one Tink Bytes value in a final field and keeps the reference it is given.
 */
package a1;

/** Secret key bytes. */
public final class SecretKeyBytes {
    public final com.google.crypto.tink.util.Bytes bytes;

    public SecretKeyBytes(com.google.crypto.tink.util.Bytes bytes) {
        this.bytes = bytes;
    }
}
