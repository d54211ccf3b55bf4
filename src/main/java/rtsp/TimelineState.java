/*
 * Holds mutable timeline fields; refresh only bumps refreshCount, and isPlaceholder starts true.
 */
package rtsp;

/** The session's timeline; refresh publishes its current values. */
public final class TimelineState {
    public long durationUs;
    public boolean isSeekable;
    public boolean isLive;
    public boolean isPlaceholder = true;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
