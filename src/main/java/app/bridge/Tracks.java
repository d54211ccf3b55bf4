/*
 * Wraps the current item's track groups as a raw, untyped list.
 */
package app.bridge;

import java.util.List;

/** The track groups of the current item. */
public final class Tracks {
    public final List groups;

    public Tracks(List groups) {
        this.groups = groups;
    }
}
