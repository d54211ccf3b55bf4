package io.flutter.view;

/** Stand-in for the engine's locale attribute: d is the language tag. */
public final class j_2 extends l_2 {
    public final String d;

    public j_2(int start, int end, String locale) {
        super(start, end, Kind.LOCALE);
        this.d = locale;
    }
}
