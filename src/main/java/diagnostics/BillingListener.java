/*
 * Thread-safe in-memory diagnostics log: notifyFailure appends one frozen event and events() hands
 * out a snapshot, both under the same lock.
 */
package diagnostics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Records diagnostics events (name and properties) until they are sent; appInfo is a purchases.AppInfo. */
public final class BillingListener {
    public final Object appInfo;
    private final List<Map<String, Object>> events = new ArrayList<>();

    public BillingListener(Object appInfo) {
        this.appInfo = appInfo;
    }

    public synchronized void notifyFailure(FailureReason reason, Map properties) {
        Map<String, Object> event = new LinkedHashMap<>();
        // The event name is the constant lowercased, so PRODUCT_DETAILS_NOT_SUPPORTED becomes
        // product_details_not_supported.
        event.put("name", reason.name().toLowerCase());
        // Properties are copied, so later changes to the caller's map do not alter a recorded
        // event.
        event.put("properties", Collections.unmodifiableMap(new LinkedHashMap(properties)));
        events.add(Collections.unmodifiableMap(event));
    }

    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }
}
