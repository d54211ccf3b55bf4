package a1;

/** Secret key bytes. */
public final class q0_2 {
    public final com.google.crypto.tink.util.Bytes b;

    public q0_2(com.google.crypto.tink.util.Bytes bytes) {
        this.b = bytes;
    }
}
