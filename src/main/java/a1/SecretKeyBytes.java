package a1;

/** Secret key bytes. */
public final class SecretKeyBytes {
    public final h7.a_2 bytes;

    public SecretKeyBytes(h7.a_2 bytes) {
        this.bytes = bytes;
    }
}
