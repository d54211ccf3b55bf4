package s6;

/** AEAD key variant: TINK (h), CRUNCHY (i) or NO_PREFIX (j). */
public final class h_2 {
    public static final h_2 h = new h_2("TINK");
    public static final h_2 i = new h_2("CRUNCHY");
    public static final h_2 j = new h_2("NO_PREFIX");

    private final String name;

    private h_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
