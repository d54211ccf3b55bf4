package p8;

/** Subscriber attribute key for whether the backend records the IP address; a is the key the backend stores it under. */
public final class u_2 {
    public static final u_2 b = new u_2();
    public final String a = "$ip";

    private u_2() {
    }
}
