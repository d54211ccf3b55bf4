/*
 * Bundles an AES-CTR-HMAC AEAD key: the parameters, the AES and HMAC secret bytes, the output
 * prefix and the id requirement. All are stored as given, with no check that the sizes or the
 * prefix fit the parameters.
 */
package s6;

/** AES-CTR-HMAC AEAD key: parameters, both secrets, output prefix and id. */
public final class AesCtrHmacAeadKey {
    public final AesCtrHmacAeadParameters parameters;
    public final a1.SecretKeyBytes aesKeyBytes;
    public final a1.SecretKeyBytes hmacKeyBytes;
    public final com.google.crypto.tink.util.Bytes outputPrefix;
    public final Integer idRequirement;

    public AesCtrHmacAeadKey(AesCtrHmacAeadParameters parameters, a1.SecretKeyBytes aesKey, a1.SecretKeyBytes hmacKey,
            com.google.crypto.tink.util.Bytes outputPrefix, Integer id) {
        this.parameters = parameters;
        this.aesKeyBytes = aesKey;
        this.hmacKeyBytes = hmacKey;
        this.outputPrefix = outputPrefix;
        this.idRequirement = id;
    }
}
