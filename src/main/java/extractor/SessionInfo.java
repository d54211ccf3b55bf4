/*
 * Stores the id and the timeout exactly as given; idStart is typed Object but holds the String
 * passed as id.
 */
package extractor;

/** A parsed RTSP Session header: the session id and its timeout in milliseconds. */
public final class SessionInfo {
    public final Object idStart;
    public final long timeout;

    public SessionInfo(String id, long timeoutMs) {
        this.idStart = id;
        this.timeout = timeoutMs;
    }
}
