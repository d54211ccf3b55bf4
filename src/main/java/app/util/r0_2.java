package app.util;

import java.util.HashMap;
import java.util.Map;

/** Serialization registry: a/c = serializers, b = parameters parsers, d = key parsers. */
public final class r0_2 {
    public final Map a;
    public final Map b;
    public final Map c;
    public final Map d;

    public r0_2() {
        this(new HashMap(), new HashMap(), new HashMap(), new HashMap());
    }

    public r0_2(Map a, Map b, Map c, Map d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
