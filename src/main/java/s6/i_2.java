package s6;

/** AES-CTR-HMAC AEAD parameters: a/b = AES/HMAC key sizes, c/d = IV/tag sizes, e = variant. */
public final class i_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final h_2 e;

    public i_2(int aesKeySize, int hmacKeySize, int ivSize, int tagSize, h_2 variant) {
        this.a = aesKeySize;
        this.b = hmacKeySize;
        this.c = ivSize;
        this.d = tagSize;
        this.e = variant;
    }

    /** Keys with these parameters need an id (their output carries a prefix). */
    public boolean a() {
        return e != h_2.j;
    }
}
