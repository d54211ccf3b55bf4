package s6;

/** AES-CTR-HMAC AEAD key: parameters, both secrets, output prefix and id. */
public final class e_2 {
    public final i_2 a;
    public final a1.q0_2 b;
    public final a1.q0_2 c;
    public final com.google.crypto.tink.util.Bytes d;
    public final Integer e;

    public e_2(i_2 parameters, a1.q0_2 aesKey, a1.q0_2 hmacKey, com.google.crypto.tink.util.Bytes outputPrefix, Integer id) {
        this.a = parameters;
        this.b = aesKey;
        this.c = hmacKey;
        this.d = outputPrefix;
        this.e = id;
    }
}
