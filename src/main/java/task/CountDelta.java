/*
 * Holds two frame counts fixed at construction: dropped frames as primary and rendered frames as
 * secondary.
 */
package task;

/** Decoder frame counts of one video session: primary dropped, secondary rendered. */
public final class CountDelta {
    public final int primary;
    public final int secondary;

    public CountDelta(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
