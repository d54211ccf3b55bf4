/*
 * Three prefix modes. RAW is the only one that XChaChaKey requires to have no id.
 */
package xchacha;

/** Which prefix an XChaCha20-Poly1305 key puts on its ciphertexts. */
public enum XChaChaVariant {
    TINK, CRUNCHY, RAW
}
