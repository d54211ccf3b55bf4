// Stand-in for the media player library's MPEG program stream extractor.
package transport;

import media.mp3.Extractor;

public final class ProgramStreamExtractor implements Extractor {
}
