/*
 * A lazy log text holder; get() returns the same fixed text whatever level and kind were given.
 */
package models;

import common.LogLevel;

/**
 * A log text built only when it is logged.
 */
public final class LazyMessage {
    public final LogLevel level;

    public LazyMessage(LogLevel level, int kind) {
        this.level = level;
    }

    public Object get() {
        return "No subscriber attributes to synchronize.";
    }
}
