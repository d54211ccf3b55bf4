/*
 * Supplies both delay bounds in milliseconds through the two accessors.
 */
package b8;

/** How long a queued backend call waits before it runs: a random time in min..max ms. */
public interface CallDelay {
    long minMillis();

    long maxMillis();
}
