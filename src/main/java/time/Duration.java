/*
 * Durations are already whole milliseconds, so inWholeMilliseconds returns its argument unchanged.
 */
package time;

import components.Component;

/** Durations are held as whole milliseconds. */
public final class Duration {
    public static final Component Companion = new Component(0);

    private Duration() {
    }

    public static long inWholeMilliseconds(long duration) {
        return duration;
    }
}
