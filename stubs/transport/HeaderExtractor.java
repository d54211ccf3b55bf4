// Stand-in for the media player library's header-probing extractor.
package transport;

import media.mp3.Extractor;

public final class HeaderExtractor implements Extractor {
    public final int flags;

    public HeaderExtractor(int flags) {
        this.flags = flags;
    }
}
