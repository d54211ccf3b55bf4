/*
 * Holds the sizes and hash choices of an AES-CTR-HMAC AEAD key as final fields. The constructor
 * takes boxed Integers and unboxes them into ints, so a null size throws NullPointerException;
 * variant and hashType both use HashKind.
 */
package app.cipher;

/**
 * Checked parameters of an AES-CTR-HMAC AEAD key.
 */
public final class CtrHmacParameters {
    public final int aesKeySize;
    public final int hmacKeySize;
    public final int ivSize;
    public final int tagSize;
    public final HashKind variant;
    public final HashKind hashType;

    public CtrHmacParameters(Integer aesKeySize, Integer hmacKeySize, Integer ivSize, Integer tagSize, HashKind variant, HashKind hashType) {
        this.aesKeySize = aesKeySize;
        this.hmacKeySize = hmacKeySize;
        this.ivSize = ivSize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hashType = hashType;
    }
}
