package o0;

/** Final state of a store: it stopped with this error. */
public final class m0_2 {
    public final Throwable a;

    public m0_2(Throwable a) {
        this.a = a;
    }
}
