/*
 * Holds a level and an error and builds the log line on demand.
 */
package logging;

import common.PurchasesError;

/** A log line about an error, built when asked: the level's symbols, then the error. */
public final class LogEvent {
    public final LogLevel level;
    public final PurchasesError error;
    public final int kind;

    public LogEvent(LogLevel level, PurchasesError error, int kind) {
        this.level = level;
        this.error = error;
        this.kind = kind;
    }

    public Object getMessage() {
        // The level maps to b8.LogIntent by ordinal, so both enums must keep their constants in
        // the same order. The line is the formatted symbols, a space, then the error's text.
        return db.j_2.f0(b8.LogIntent.values()[level.ordinal()].a(), "", null, null, null, 62) + " " + error;
    }
}
