/*
 * Two final strings, the app version and the platform, fixed at construction.
 */
package b8;

/** App settings the backend sends with each call. */
public final class AppSettings {
    public final String appVersion;
    public final String platform;

    public AppSettings(String appVersion, String platform) {
        this.appVersion = appVersion;
        this.platform = platform;
    }
}
