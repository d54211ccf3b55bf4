/*
 * Retained fragments keyed by who; removal goes by who, so removing an absent fragment does
 * nothing.
 */
package u0;

import java.util.HashMap;

/** Fragments retained across configuration changes, by who. */
public final class RetainedFragments {
    public final HashMap<String, Fragment> fragments = new HashMap<>();

    /** Stops retaining fragment. */
    public void removeRetainedFragment(Fragment fragment) {
        fragments.remove(fragment.who);
    }
}
