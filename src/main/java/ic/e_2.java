package ic;

/** A serial descriptor: its serial name (b()), element names (f) and element descriptors (g). */
public class e_2 {
    private final String serialName;
    public final String[] f;
    public final e_2[] g;

    public e_2(String serialName, String[] f, e_2[] g) {
        this.serialName = serialName;
        this.f = f;
        this.g = g;
    }

    public String b() {
        return serialName;
    }
}
