/*
 * Immutable view of headers built from an RtspHeaderBuilder. The constructor copies each value
 * list into an ImmutableList inside an unmodifiable map, so later builder changes do not show
 * here. Lookups canonicalize the name the way the builder did, so any casing of a known header
 * finds it, while unknown names match only exactly.
 */
package rtsp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collect.ImmutableList;

/** The headers of an RTSP message, by canonical name, in the order they came. */
public class RtspHeaders {
    /**
     * The canonical spellings that name() matches against, ignoring case.
     */
    private static final String[] NAMES = {
        "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
        "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
        "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
        "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
    };

    public final Multimap multimap;

    public RtspHeaders(RtspHeaderBuilder builder) {
        // An insertion-ordered copy keeps the builder's header order.
        LinkedHashMap copy = new LinkedHashMap();
        for (Map.Entry<String, List<String>> entry : builder.values.entrySet()) {
            copy.put(entry.getKey(), ImmutableList.copyOf(entry.getValue()));
        }
        multimap = new Multimap(Collections.unmodifiableMap(copy));
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        ImmutableList values = multimap.get(name(name));
        // Example: two Session values give the second one, and an absent header gives null.
        return values.isEmpty() ? null : (String) values.get(values.size() - 1);
    }

    /** The canonical spelling of a known header name, matched ignoring case. */
    public static String name(String name) {
        // Linear scan; unknown names come back as given, so "x-foo" and "X-Foo" stay separate
        // keys.
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** Canonical name to its values. */
    public static final class Multimap {
        public final Map map;

        Multimap(Map map) {
            this.map = map;
        }

        public ImmutableList get(String name) {
            ImmutableList values = (ImmutableList) map.get(name);
            // An absent name yields the shared empty list, never null.
            return values == null ? ImmutableList.EMPTY : values;
        }
    }
}
