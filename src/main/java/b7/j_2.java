package b7;

/** HMAC parameters: key size, tag size, variant and hash type. */
public final class j_2 {
    public final int a;
    public final int b;
    public final i_2 c;
    public final h_2 d;

    public j_2(Integer keySize, Integer tagSize, i_2 variant, h_2 hashType) {
        this.a = keySize;
        this.b = tagSize;
        this.c = variant;
        this.d = hashType;
    }
}
