package h9;

import java.util.List;

/** Cached font: a = family name, b = its files (b_2). */
public final class c_2 {
    public final String a;
    public final List b;

    public c_2(String name, List files) {
        this.a = name;
        this.b = files;
    }
}
