package q7;

/** A font entry of a paywall; a = where the font comes from (a v4_2 when downloadable). */
public final class x4 {
    public final Object a;

    public x4(Object source) {
        this.a = source;
    }
}
