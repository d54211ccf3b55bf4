/*
 * Mutable builder for RtspHeaders. Each add canonicalizes the name through RtspHeaders.name, trims
 * the name and value, and appends to that name's list. The three-argument constructor seeds
 * User-Agent, CSeq and an optional Session. The addAll methods accept raw header lines or a map.
 * RtspHeaders copies the values, so the builder may keep changing after one is built.
 */
package rtsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects RTSP headers under their canonical names, keeping every value in order. */
public final class RtspHeaderBuilder {
    /**
     * Package-private so RtspHeaders can copy it; keys keep the order in which each name first
     * appeared.
     */
    final LinkedHashMap<String, List<String>> values = new LinkedHashMap<>();

    public RtspHeaderBuilder() {
    }

    /** The headers every request or reply carries; Session only once there is one. */
    public RtspHeaderBuilder(String userAgent, String sessionId, int cSeq) {
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public RtspHeaderBuilder add(String name, String value) {
        // Example: add(" cseq ", " 3 ") stores "3" under "CSeq"; a second CSeq is appended, and
        // RtspHeaders.get returns it.
        values.computeIfAbsent(RtspHeaders.name(name.trim()), key -> new ArrayList<>()).add(value.trim());
        return this;
    }

    /** "Name: value" lines; a line without a colon is not a header and is skipped. */
    public RtspHeaderBuilder addAll(List lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            // colon > 0 also skips a line that starts with ':'. The value is everything after the
            // first colon, so "Transport: a:b" keeps "a:b".
            if (colon > 0) {
                add(text.substring(0, colon), text.substring(colon + 1));
            }
        }
        return this;
    }

    /** Name to value, or to a list of values. */
    public RtspHeaderBuilder addAll(Map headers) {
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            // A value that is not a List is cast to String, so any other type throws
            // ClassCastException.
            if (header.getValue() instanceof List) {
                for (Object value : (List) header.getValue()) {
                    add((String) header.getKey(), (String) value);
                }
            } else {
                add((String) header.getKey(), (String) header.getValue());
            }
        }
        return this;
    }
}
