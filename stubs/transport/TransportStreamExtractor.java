// Stand-in for the media player library's MPEG transport stream extractor.
package transport;

import media.mp3.Extractor;
import selection.ParserFactory;
import util.TimestampAdjuster;

public final class TransportStreamExtractor implements Extractor {
    public final int mode;
    public final int extractorFlags;
    public final ParserFactory parserFactory;
    public final TimestampAdjuster timestampAdjuster;
    public final PayloadReaderFactory payloadReaderFactory;

    /**
     * The constructor only stores its arguments, unlike the library's extractor, whose constructor
     * also sets up its packet-parsing state.
     */
    public TransportStreamExtractor(int mode, int extractorFlags, ParserFactory parserFactory, TimestampAdjuster timestampAdjuster, PayloadReaderFactory payloadReaderFactory) {
        this.mode = mode;
        this.extractorFlags = extractorFlags;
        this.parserFactory = parserFactory;
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
    }
}
