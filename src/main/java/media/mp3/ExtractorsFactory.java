/*
 * A single-method contract; ExtractorFactory narrows its return type to StreamExtractor.
 */
package media.mp3;

/** Gives fresh extractors for the formats it covers. */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
