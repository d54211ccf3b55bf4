/*
 * Keeps an ordered list of hosts for one kind and hands out the first one still usable. A failure
 * is recorded with markBad, after which next moves on to the following host. Both methods lock the
 * same instance, so a later next never returns a host already marked bad.
 */
package l8;

import java.util.ArrayList;
import java.util.List;

/** Backend hosts of one kind, tried in order: next() gives the first not yet marked bad by markBad(). */
public final class BackendHosts {
    private final HostKind kind;
    private final List<Source> sources = new ArrayList<>();

    public BackendHosts(HostKind kind, List<String> urls) {
        this.kind = kind;
        for (String url : urls) {
            sources.add(new Source(new Host(url)));
        }
    }

    public synchronized Source next(HostKind wanted) {
        if (wanted != kind) {
            // A request for any other kind gets null, and so does a list whose hosts are all
            // marked bad.
            return null;
        }
        for (Source source : sources) {
            if (!source.bad) {
                return source;
            }
        }
        return null;
    }

    public synchronized void markBad(Source source) {
        source.bad = true;
    }

    /** One host, and whether it was marked bad. */
    public static final class Source {
        public final Host host;
        boolean bad;

        Source(Host host) {
            this.host = host;
        }
    }

    /** A host's base url. */
    public static final class Host {
        public final String url;

        Host(String url) {
            this.url = url;
        }
    }
}
