/*
 * Ties one state manager to the fragment it manages.
 */
package u0;

/** State manager of one fragment. */
public final class FragmentStateManager {
    public final Fragment fragment;

    public FragmentStateManager(Fragment fragment) {
        this.fragment = fragment;
    }
}
