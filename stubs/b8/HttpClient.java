package b8;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP client of the purchases backend. No server is here: every call is
 * recorded (path and body) in the order it arrives and fails as unreachable.
 */
public final class HttpClient {
    public final List<String> calls = new ArrayList<>();
    public final List<Map> bodies = new ArrayList<>();
    /** Set only by a test that plays a server accepting the calls. */
    public boolean reachable;
    /** What that server answers: the HTTP status and the body. */
    public int status = 200;
    public Object body;

    public Object performRequest(String path, Map body, Map headers) throws IOException {
        synchronized (calls) {
            calls.add(path);
            bodies.add(body);
        }
        if (reachable) {
            return new AbstractMap.SimpleImmutableEntry<>(status, this.body);
        }
        throw new IOException("purchases backend unreachable: " + path);
    }
}
