/*
 * Builds its log text only when getMessage is called: a fixed header with the app user id, then
 * one line per attribute key, with values left out.
 */
package purchases;

import java.util.Map;

/**
 * The attributes about to be marked synced for a user, as one log entry.
 */
public final class LogEvent {
    public final LogLevel level;
    private final String appUserId;
    private final Map attributes;

    public LogEvent(LogLevel level, String appUserId, Map attributes, int kind) {
        this.level = level;
        this.appUserId = appUserId;
        this.attributes = attributes;
    }

    public Object getMessage() {
        StringBuilder text = new StringBuilder("Marking the following attributes as synced for App User ID: ").append(appUserId);
        for (Object key : attributes.keySet()) {
            // Example: user u1 with keys a and b gives the header ending in u1, then a newline and
            // a, then a newline and b.
            text.append('\n').append(key);
        }
        return text.toString();
    }
}
