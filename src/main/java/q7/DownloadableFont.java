/*
 * Immutable pair of the family name and url strings, stored as given.
 */
package q7;

/** A font to download: its family name and url. */
public final class DownloadableFont {
    public final String name;
    public final String url;

    public DownloadableFont(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
