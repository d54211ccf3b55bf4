/*
 * Maps duration units to TimeUnit; only DAYS is defined.
 */
package time;

import java.util.concurrent.TimeUnit;

/** Units for durations. */
public enum DurationUnit {
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
