package p8;

/** Subscriber attribute key for the Google advertising id; a is the key the backend stores it under. */
public final class t_2 {
    public static final t_2 b = new t_2();
    public final String a = "$gpsAdId";

    private t_2() {
    }
}
