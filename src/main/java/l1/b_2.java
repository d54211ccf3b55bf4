package l1;

/** DASH base URL: a = url, b = service location, c = priority, d = weight. */
public final class b_2 {
    public final String a;
    public final String b;
    public final int c;
    public final int d;

    public b_2(String url, String serviceLocation, int priority, int weight) {
        this.a = url;
        this.b = serviceLocation;
        this.c = priority;
        this.d = weight;
    }

    @Override
    public String toString() {
        return a;
    }
}
