package cb;

/** Marks a lazy value that has not been computed yet. */
public final class t_2 {
    public static final t_2 a = new t_2();

    private t_2() {
    }
}
