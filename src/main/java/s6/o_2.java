package s6;

/** AES-EAX parameters: key, IV and tag sizes with the variant. */
public final class o_2 {
    public final int a;
    public final int b;
    public final int c;
    public final h_2 d;

    public o_2(int keySize, Integer ivSize, Integer tagSize, h_2 variant) {
        this.a = keySize;
        this.b = ivSize;
        this.c = tagSize;
        this.d = variant;
    }
}
