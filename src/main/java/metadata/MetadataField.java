/*
 * An immutable pair of a metadata name and its value, both kept as given.
 */
package metadata;

/** One name/value metadata field. */
public final class MetadataField {
    public final String name;
    public final String value;

    public MetadataField(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
