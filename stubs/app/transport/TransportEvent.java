/*
 * Holds one upload event; the boxed millisecond times are unboxed, so null throws.
 */
package app.transport;

import java.util.HashMap;

/**
 * Stand-in for the transport library's event: what a backend upload carries.
 */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final HashMap autoMetadata;

    public TransportEvent(String transportName, Integer code, EncodedPayload payload, Long eventMillis, Long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
