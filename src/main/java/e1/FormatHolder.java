/*
 * Immutable holder of one format object, of any type.
 */
package e1;

/** A media format value held with a track list. */
public final class FormatHolder {
    public final Object format;

    public FormatHolder(Object format) {
        this.format = format;
    }
}
