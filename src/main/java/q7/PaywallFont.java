/*
 * Immutable holder of one untyped source object, stored as given.
 */
package q7;

/** A font entry of a paywall; source = where the font comes from (a DownloadableFont when downloadable). */
public final class PaywallFont {
    public final Object source;

    public PaywallFont(Object source) {
        this.source = source;
    }
}
