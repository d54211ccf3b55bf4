package l8;

import java.util.ArrayList;
import java.util.List;

/** Backend hosts of one kind, tried in order: b() gives the first not yet marked bad by e(). */
public final class h_2 {
    private final n0_2 kind;
    private final List<Source> sources = new ArrayList<>();

    public h_2(n0_2 kind, List<String> urls) {
        this.kind = kind;
        for (String url : urls) {
            sources.add(new Source(new Host(url)));
        }
    }

    public synchronized Source b(n0_2 wanted) {
        if (wanted != kind) {
            return null;
        }
        for (Source source : sources) {
            if (!source.bad) {
                return source;
            }
        }
        return null;
    }

    public synchronized void e(Source source) {
        source.bad = true;
    }

    /** One host; b holds its url. */
    public static final class Source {
        public final Host b;
        boolean bad;

        Source(Host host) {
            this.b = host;
        }
    }

    /** a = base url. */
    public static final class Host {
        public final String a;

        Host(String url) {
            this.a = url;
        }
    }
}
