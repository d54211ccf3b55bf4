/*
 * Holds one filter value for a subtitle parse; the constructor stores it unchanged and nothing
 * here applies it.
 */
package c3;

/** Output options of a subtitle parse; a null options value means "all cues". */
public final class OutputOptions {
    /** Cues starting before this time (us) are dropped by parsers that honour it. */
    public final long startTimeUs;

    public OutputOptions(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }
}
