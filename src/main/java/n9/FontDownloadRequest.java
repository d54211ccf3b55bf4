/*
 * A value key for a font download: two requests are equal when both id and url match.
 */
package n9;

/** Font download request: the font's id and url. */
public final class FontDownloadRequest {
    public final String id;
    public final String url;

    public FontDownloadRequest(String id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontDownloadRequest && id.equals(((FontDownloadRequest) other).id) && url.equals(((FontDownloadRequest) other).url);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since the same id and url always give the same hash.
        return id.hashCode() * 31 + url.hashCode();
    }
}
