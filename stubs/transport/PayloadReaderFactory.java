// Stand-in for the media player library's MPEG-TS payload reader factory.
package transport;

import java.util.List;

public final class PayloadReaderFactory {
    public final int flags;
    public final List closedCaptionFormats;

    public PayloadReaderFactory(int flags, List closedCaptionFormats) {
        this.flags = flags;
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
