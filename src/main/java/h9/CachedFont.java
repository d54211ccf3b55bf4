/*
 * Immutable pair; files is kept as given, a raw List of FontFile.
 */
package h9;

import java.util.List;

/** Cached font: its family name and its files (FontFile). */
public final class CachedFont {
    public final String family;
    public final List files;

    public CachedFont(String name, List files) {
        this.family = name;
        this.files = files;
    }
}
