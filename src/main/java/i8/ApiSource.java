/*
 * Pairs a source object with its already-parsed URL; nothing is parsed or checked here.
 */
package i8;

/** A backend host with its parsed url. */
public final class ApiSource {
    public final Object source;
    public final java.net.URL url;

    public ApiSource(Object source, java.net.URL url) {
        this.source = source;
        this.url = url;
    }
}
