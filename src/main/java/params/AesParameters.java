/*
 * Holds a key size in bytes and a Variant exactly as given, with no range checks.
 */
package params;

/** AES-GCM-SIV parameters: key size in bytes and variant. */
public final class AesParameters {
    public final int keySize;
    public final Variant variant;

    public AesParameters(int keySize, Variant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
