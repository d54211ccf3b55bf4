package q7;

/** purchasescore.LogPriority under the name SecureStoreHelper uses; compares with the configured level by rank. */
public final class t0_2 extends purchasescore.LogPriority {
    public static final t0_2 VERBOSE = new t0_2("VERBOSE", 0);
    public static final t0_2 DEBUG = new t0_2("DEBUG", 1);
    public static final t0_2 INFO = new t0_2("INFO", 2);
    public static final t0_2 WARN = new t0_2("WARN", 3);
    public static final t0_2 ERROR = new t0_2("ERROR", 4);

    private t0_2(String name, int rank) {
        super(name, rank);
    }
}
