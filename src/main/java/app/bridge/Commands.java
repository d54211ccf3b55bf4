/*
 * Wraps the set of available command codes, stored as passed and not copied.
 */
package app.bridge;

import java.util.Set;

/** The player commands available now. */
public final class Commands {
    public final Set<Integer> commands;

    public Commands(Set<Integer> commands) {
        this.commands = commands;
    }
}
