package media.mp3;

/** Extracts the samples of one container format. */
public interface Extractor {
}
