/*
 * Holds the stream's timed metadata entries as one untyped list, stored as passed.
 */
package app.bridge;

import java.util.List;

/** Timed metadata entries read from the stream. */
public final class Metadata {
    public final List entries;

    public Metadata(List entries) {
        this.entries = entries;
    }
}
