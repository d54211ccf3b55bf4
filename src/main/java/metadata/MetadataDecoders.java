/*
 * A marker of a decoder choice; DEFAULT is the single shared instance here.
 */
package metadata;

/** Which metadata decoders an extractor hands its metadata to; DEFAULT decodes all it knows. */
public final class MetadataDecoders {
    public static final MetadataDecoders DEFAULT = new MetadataDecoders();
}
