/*
 * Five fixed severities ranked from 0 for VERBOSE up to 4 for ERROR; the private constructor keeps
 * these the only instances.
 */
package shared;

/** purchasescore.LogPriority under the name TaskRunner uses; compares with the configured level by rank. */
public final class Severity extends purchasescore.LogPriority {
    public static final Severity VERBOSE = new Severity("VERBOSE", 0);
    public static final Severity DEBUG = new Severity("DEBUG", 1);
    public static final Severity INFO = new Severity("INFO", 2);
    public static final Severity WARN = new Severity("WARN", 3);
    public static final Severity ERROR = new Severity("ERROR", 4);

    private Severity(String name, int rank) {
        super(name, rank);
    }
}
