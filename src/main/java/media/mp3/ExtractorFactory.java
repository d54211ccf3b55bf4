/*
 * Narrows ExtractorsFactory so its extractors come back typed as StreamExtractor.
 */
package media.mp3;

/** An extractors factory under the name the key adapters implement. */
public interface ExtractorFactory extends ExtractorsFactory {
    @Override
    StreamExtractor[] createExtractors();
}
