package i8;

/** A backend host with its parsed url: a = the source, b = the url. */
public final class c_2 {
    public final Object a;
    public final java.net.URL b;

    public c_2(Object source, java.net.URL url) {
        this.a = source;
        this.b = url;
    }
}
