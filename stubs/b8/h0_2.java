package b8;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HTTP client of the purchases backend. No server is here: every call is
 * recorded in the order it arrives and fails as unreachable.
 */
public final class h0_2 {
    public final List<String> calls = new ArrayList<>();
    /** Set only by a test that plays a server accepting the calls. */
    public boolean reachable;

    public Object a(String path, Map body, Map headers) throws IOException {
        synchronized (calls) {
            calls.add(path);
        }
        if (reachable) {
            return null;
        }
        throw new IOException("purchases backend unreachable: " + path);
    }
}
