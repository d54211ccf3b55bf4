package a1;

/** Secret key bytes. */
public final class q0_2 {
    public final h7.a_2 b;

    public q0_2(h7.a_2 bytes) {
        this.b = bytes;
    }
}
