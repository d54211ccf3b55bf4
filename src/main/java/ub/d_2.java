package ub;

/** The empty sequence. */
public final class d_2 {
    public static final Object a = kotlin.sequences.SequencesKt.emptySequence();

    private d_2() {
    }
}
