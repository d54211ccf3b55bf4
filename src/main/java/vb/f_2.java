package vb;

/** String checks. */
public final class f_2 {
    private f_2() {
    }

    /** True for null or a string of only whitespace. */
    public static boolean t(String text) {
        return text == null || text.trim().isEmpty();
    }
}
