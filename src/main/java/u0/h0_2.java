package u0;

import android.util.Log;

/** Fragment manager: c holds its fragments. */
public class h0_2 {
    public final app.util.SecureStoreHelper c = new app.util.SecureStoreHelper(26);

    {
        // The store's non-config: removing a retained fragment stops retaining it there.
        c.quaternary = new j0_2();
    }

    /** Whether messages of this log level are logged. */
    public static boolean I(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
