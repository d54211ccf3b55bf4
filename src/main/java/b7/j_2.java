package b7;

import com.google.crypto.tink.mac.HmacParameters;

/** HMAC parameters: key size, tag size, variant and hash type. */
public final class j_2 {
    public final int a;
    public final int b;
    public final HmacParameters.Variant c;
    public final HmacParameters.HashType d;

    public j_2(Integer keySize, Integer tagSize, HmacParameters.Variant variant, HmacParameters.HashType hashType) {
        this.a = keySize;
        this.b = tagSize;
        this.c = variant;
        this.d = hashType;
    }
}
