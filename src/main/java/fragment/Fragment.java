/*
 * The manager is final and set at construction, so a fragment never changes managers afterwards.
 */
package fragment;

/**
 * A fragment. getParentFragmentManager gives the manager this fragment was added to, which is
 * where lifecycle events of its child fragments are reported upwards.
 */
public class Fragment {
    private final FragmentManager manager;

    public Fragment(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentManager getParentFragmentManager() {
        return manager;
    }
}
