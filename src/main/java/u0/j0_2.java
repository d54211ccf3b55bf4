package u0;

import java.util.HashMap;

/** Fragments retained across configuration changes, by who. */
public final class j0_2 {
    public final HashMap<String, s_2> a = new HashMap<>();

    /** Stops retaining fragment. */
    public void e(s_2 fragment) {
        a.remove(fragment.e);
    }
}
