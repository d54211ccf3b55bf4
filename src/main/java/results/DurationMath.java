/*
 * Converts a count of a DurationUnit to milliseconds through its TimeUnit; for example, 3 with a
 * SECONDS unit gives 3000.
 */
package results;

import time.DurationUnit;

/** Builds a duration (whole milliseconds) from a count of a unit. */
public final class DurationMath {
    private DurationMath() {
    }

    public static long toDuration(int value, DurationUnit unit) {
        return unit.timeUnit.toMillis(value);
    }
}
