/*
 * Base of key parser entries; holds only the identifier they are keyed by.
 */
package app.util;

/** Key parser entry of the serialization registry, keyed by its object identifier. */
public class KeyParserEntry {
    public final Object objectIdentifier;

    public KeyParserEntry(Object objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
