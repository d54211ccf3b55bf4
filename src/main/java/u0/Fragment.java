/*
 * Fragment identity and flags; who keys retained fragments, and each fragment owns its own child
 * manager.
 */
package u0;

/**
 * A fragment: its unique "who", whether it is retained across configuration changes, and whether
 * it is added.
 */
public class Fragment {
    public final String who;
    public boolean retainInstance;
    public boolean added;
    /**
     * Created for every fragment, so each one builds a whole FragmentManager with its store.
     */
    public final FragmentManager childFragmentManager = new FragmentManager();

    public Fragment(String who) {
        this.who = who;
    }

    @Override
    public String toString() {
        return "Fragment{" + who + "}";
    }
}
