// Stand-in for the media player library's block-based container extractor.
package transport;

import media.mp3.Extractor;

public final class BlockExtractor implements Extractor {
}
