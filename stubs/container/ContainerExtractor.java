// Stand-in for the media player library's container (MP4-style) extractor.
package container;

import media.mp3.StreamExtractor;

public final class ContainerExtractor implements StreamExtractor {
    public final int flags;

    public ContainerExtractor() {
        this(0);
    }

    public ContainerExtractor(int flags) {
        this.flags = flags;
    }

    /** The metadata decoders are the library's own; only the flags matter here. */
    public ContainerExtractor(metadata.MetadataDecoders decoders, int flags) {
        this(flags);
    }
}
