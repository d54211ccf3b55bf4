package b7;

/** HMAC variant: how the output tag is prefixed. */
public final class i_2 {
    public static final i_2 TINK = new i_2("TINK");
    public static final i_2 CRUNCHY = new i_2("CRUNCHY");
    public static final i_2 LEGACY = new i_2("LEGACY");
    public static final i_2 NO_PREFIX = new i_2("NO_PREFIX");

    private final String name;

    private i_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
