/*
 * Owns a store whose quaternary slot holds the retained-fragment registry, and checks log levels
 * under the FragmentManager tag.
 */
package u0;

import android.util.Log;

/** Fragment manager: fragmentStore holds its fragments. */
public class FragmentManager {
    /**
     * This is created before the block below runs, because field and instance initializers execute
     * in textual order.
     */
    public final app.util.SecureStoreHelper fragmentStore = new app.util.SecureStoreHelper(26);

    {
        // The store's non-config: removing a retained fragment stops retaining it there.
        fragmentStore.quaternary = new RetainedFragments();
    }

    /** Whether messages of this log level are logged. */
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
