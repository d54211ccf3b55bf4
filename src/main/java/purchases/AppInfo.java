/*
 * Immutable pair of version strings, either of which may be null; the constructor stores both as
 * given.
 */
package purchases;

/** Versions of the store apps on the device, null when unknown. */
public final class AppInfo {
    public final String playStoreVersion;
    public final String playServicesVersion;

    public AppInfo(String playStoreVersion, String playServicesVersion) {
        this.playStoreVersion = playStoreVersion;
        this.playServicesVersion = playServicesVersion;
    }
}
