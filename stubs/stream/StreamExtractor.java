// Stand-in for the media player library's elementary stream extractor.
package stream;

import media.mp3.Extractor;

public final class StreamExtractor implements Extractor {
}
