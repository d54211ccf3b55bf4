package e1;

/** A media format value held with a track list. */
public final class k_2 {
    public final Object a;

    public k_2(Object value) {
        this.a = value;
    }
}
