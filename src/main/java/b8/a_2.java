package b8;

/** App settings the backend sends with each call. */
public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String appVersion, String platform) {
        this.a = appVersion;
        this.b = platform;
    }
}
