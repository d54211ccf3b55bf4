// Stand-in for the event transport's upload backend: decorate adds the backend's metadata.
package delivery;

import java.util.HashMap;
import java.util.Map;

import backend.TransportBackend;
import event.EventPayload;

public final class DeliveryBackend implements TransportBackend {
    private final Map<String, String> metadata;

    public DeliveryBackend(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public EventPayload decorate(EventPayload payload) {
        Map<String, String> merged = new HashMap<>(payload.metadata);
        merged.putAll(metadata);
        return new EventPayload(payload.bytes, merged);
    }
}
