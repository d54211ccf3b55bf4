/*
 * Delay bounds for queued backend requests; NONE, the only constant, sets both bounds to zero, so
 * the request runs without waiting.
 */
package operations;

/**
 * How long a queued backend request waits before it runs.
 */
public enum Priority implements b8.CallDelay {
    NONE(0, 0);

    private final long minMillis;
    private final long maxMillis;

    Priority(long minMillis, long maxMillis) {
        this.minMillis = minMillis;
        this.maxMillis = maxMillis;
    }

    @Override
    public long minMillis() {
        return minMillis;
    }

    @Override
    public long maxMillis() {
        return maxMillis;
    }
}
