/*
 * Records integer flags in first-seen order, and adding a flag that is already present leaves the
 * set unchanged.
 */
package app.bridge;

import java.util.LinkedHashSet;
import java.util.Set;

/** Collects the format flags recorded so far, without duplicates. */
public final class FlagCollector {
    public final Set<Integer> flags = new LinkedHashSet<>();

    public void add(int flag) {
        flags.add(flag);
    }
}
