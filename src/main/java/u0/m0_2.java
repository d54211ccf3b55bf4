package u0;

/** State manager of one fragment (c). */
public final class m0_2 {
    public final s_2 c;

    public m0_2(s_2 fragment) {
        this.c = fragment;
    }
}
