package io.flutter.view;

/** Stand-in for an accessibility string attribute of the engine: a..b range of kind c. */
public class l_2 {
    public enum Kind { SPELLOUT, LOCALE }

    public final int a;
    public final int b;
    public final Kind c;

    public l_2(int start, int end, Kind kind) {
        this.a = start;
        this.b = end;
        this.c = kind;
    }
}
