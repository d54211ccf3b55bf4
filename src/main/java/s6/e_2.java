package s6;

/** AES-CTR-HMAC AEAD key: parameters, both secrets, output prefix and id. */
public final class e_2 {
    public final i_2 a;
    public final a1.SecretKeyBytes b;
    public final a1.SecretKeyBytes c;
    public final h7.a_2 d;
    public final Integer e;

    public e_2(i_2 parameters, a1.SecretKeyBytes aesKey, a1.SecretKeyBytes hmacKey, h7.a_2 outputPrefix, Integer id) {
        this.a = parameters;
        this.b = aesKey;
        this.c = hmacKey;
        this.d = outputPrefix;
        this.e = id;
    }
}
