/*
 * Shares one empty Kotlin Sequence standing for a file with no lines.
 */
package app.outcome;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The lines of a file that has none.
 */
public final class EmptyOutcome {
    public static final Sequence INSTANCE = SequencesKt.emptySequence();

    private EmptyOutcome() {
    }
}
