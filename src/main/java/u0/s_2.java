package u0;

/** A fragment: e = its unique "who", B = retained across configuration changes, k = added. */
public class s_2 {
    public final String e;
    public boolean B;
    public boolean k;
    public final h0_2 u = new h0_2();

    public s_2(String who) {
        this.e = who;
    }

    @Override
    public String toString() {
        return "Fragment{" + e + "}";
    }
}
