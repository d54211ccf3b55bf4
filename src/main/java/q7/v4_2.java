package q7;

/** A font to download: a = family name, b = url. */
public final class v4_2 {
    public final String a;
    public final String b;

    public v4_2(String name, String url) {
        this.a = name;
        this.b = url;
    }
}
