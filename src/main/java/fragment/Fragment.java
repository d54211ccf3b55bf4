package fragment;

/**
 * A fragment. getChildFragmentManager (the name its caller uses) gives the manager this fragment
 * was added to, which is where lifecycle events of its child fragments are reported upwards.
 */
public class Fragment {
    private final FragmentManager manager;

    public Fragment(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentManager getChildFragmentManager() {
        return manager;
    }
}
