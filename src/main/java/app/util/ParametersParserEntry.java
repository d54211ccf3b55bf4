/*
 * Base of parameters parser entries; holds only the identifier they are keyed by.
 */
package app.util;

/** Parameters parser entry of the serialization registry, keyed by its object identifier. */
public class ParametersParserEntry {
    public final Object objectIdentifier;

    public ParametersParserEntry(Object objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }
}
