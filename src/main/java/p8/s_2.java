package p8;

/** Subscriber attribute key for whether the backend records the device version; a is the key the backend stores it under. */
public final class s_2 {
    public static final s_2 b = new s_2();
    public final String a = "$deviceVersion";

    private s_2() {
    }
}
