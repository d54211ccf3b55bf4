/*
 * asList wraps rather than copies, so changing the array afterwards also changes a list already
 * used as a key.
 */
package db;

import java.util.Arrays;
import java.util.List;

public final class ListBuilders {
    private ListBuilders() {
    }

    // A list over the values; lists compare by contents, so it can serve as a map key.
    public static List asList(Object[] values) {
        return Arrays.asList(values);
    }
}
