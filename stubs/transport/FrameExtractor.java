// Stand-in for the media player library's frame-based audio extractor.
package transport;

import media.mp3.Extractor;

public final class FrameExtractor implements Extractor {
}
