/*
 * ids and values start empty and are filled by whoever decodes the tag, and only majorVersion is
 * fixed at construction.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

/** The frames of one decoded ID3 tag, in tag order. */
public final class TagMetadata {
    public final int majorVersion;
    public final List<String> ids = new ArrayList<>();
    public final List<byte[]> values = new ArrayList<>();

    public TagMetadata(int majorVersion) {
        this.majorVersion = majorVersion;
    }
}
