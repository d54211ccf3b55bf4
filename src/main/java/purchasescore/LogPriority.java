/*
 * Five shared constants with ranks 0 to 4 stand for the levels, and subclasses may add their own
 * instances with the same ranks. Ordering, equality and hashing use only the rank, and the final
 * methods keep subclasses from changing that.
 */
package purchasescore;

/**
 * Log priority, least severe first. The tree names this one concept under several classes
 * (billing.LogPriority, shared.Severity, q7.LogPriority, ...); they extend this one, so a single
 * configured level compares with all of them by rank.
 */
public class LogPriority implements Comparable<LogPriority> {
    public static final LogPriority VERBOSE = new LogPriority("VERBOSE", 0);
    public static final LogPriority DEBUG = new LogPriority("DEBUG", 1);
    public static final LogPriority INFO = new LogPriority("INFO", 2);
    public static final LogPriority WARN = new LogPriority("WARN", 3);
    public static final LogPriority ERROR = new LogPriority("ERROR", 4);

    private final String name;
    private final int rank;

    protected LogPriority(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    public final String name() {
        return name;
    }

    public final int ordinal() {
        return rank;
    }

    @Override
    public final int compareTo(LogPriority other) {
        // Example: WARN compared with INFO gives a positive result, since rank 3 is above rank 2.
        return Integer.compare(rank, other.rank);
    }

    // Priorities under different class names are equal when their ranks are.
    @Override
    public final boolean equals(Object other) {
        return other instanceof LogPriority && ((LogPriority) other).rank == rank;
    }

    @Override
    public final int hashCode() {
        // Returning the rank puts equal priorities, even of different classes, in the same hash
        // bucket.
        return rank;
    }

    @Override
    public final String toString() {
        return name;
    }
}
