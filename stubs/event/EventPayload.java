// Stand-in for the event transport's event: its encoded bytes and metadata.
package event;

import java.util.Map;

public final class EventPayload {
    public final byte[] bytes;
    public final Map<String, String> metadata;

    public EventPayload(byte[] bytes, Map<String, String> metadata) {
        this.bytes = bytes;
        this.metadata = metadata;
    }
}
