/*
 * Five fixed priorities, ranked from 0 for VERBOSE to 4 for ERROR; the private constructor rules
 * out any others.
 */
package logs;

/** purchasescore.LogPriority under the name RemoteConfigTask uses; compares with the configured level by rank. */
public final class LogPriority extends purchasescore.LogPriority {
    public static final LogPriority VERBOSE = new LogPriority("VERBOSE", 0);
    public static final LogPriority DEBUG = new LogPriority("DEBUG", 1);
    public static final LogPriority INFO = new LogPriority("INFO", 2);
    public static final LogPriority WARN = new LogPriority("WARN", 3);
    public static final LogPriority ERROR = new LogPriority("ERROR", 4);

    private LogPriority(String name, int rank) {
        super(name, rank);
    }
}
