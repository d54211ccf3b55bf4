package media.mp3;

/** An extractor, under the name the key adapters use. */
public interface StreamExtractor extends Extractor {
}
