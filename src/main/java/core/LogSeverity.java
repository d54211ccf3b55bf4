/*
 * Moving or inserting constants changes the ordinals that compareTo relies on.
 */
package core;

/** Log severities, least severe first, so compareTo orders them. */
public enum LogSeverity {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
