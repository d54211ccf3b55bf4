// Stand-in for the media player library's extractor of last resort.
package fallback;

import media.mp3.Extractor;

public final class FallbackExtractor implements Extractor {
}
