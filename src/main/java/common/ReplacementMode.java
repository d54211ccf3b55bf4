/*
 * Gives each delay choice a minimum and a maximum in milliseconds, and in every constant the
 * minimum never exceeds the maximum.
 */
package common;

/** Wait before a queued backend call runs: none, up to 5 s, or 5 to 10 s. */
public enum ReplacementMode implements b8.CallDelay {
    NONE(0, 0),
    DEFAULT(0, 5_000),
    LONG(5_000, 10_000);

    private final long min;
    private final long max;

    ReplacementMode(long min, long max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public long minMillis() {
        return min;
    }

    @Override
    public long maxMillis() {
        return max;
    }
}
