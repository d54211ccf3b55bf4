/*
 * Immutable DASH base URL entry; its text form is just the URL, so logs and string joins show only
 * that.
 */
package l1;

/** DASH base URL: its url, service location, priority and weight. */
public final class BaseUrl {
    public final String url;
    public final String serviceLocation;
    public final int priority;
    public final int weight;

    public BaseUrl(String url, String serviceLocation, int priority, int weight) {
        this.url = url;
        this.serviceLocation = serviceLocation;
        this.priority = priority;
        this.weight = weight;
    }

    @Override
    public String toString() {
        return url;
    }
}
