package kc;

import java.util.List;

/** Serializer of an object or enum: c are the annotations its descriptor is built with. */
public final class v_2 {
    public final String serialName;
    public final Object c;

    public v_2(String serialName, List c) {
        this.serialName = serialName;
        this.c = c;
    }
}
