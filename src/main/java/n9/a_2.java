package n9;

/** Font download request: a = id, b = url. */
public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String id, String url) {
        this.a = id;
        this.b = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && a.equals(((a_2) other).a) && b.equals(((a_2) other).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }
}
