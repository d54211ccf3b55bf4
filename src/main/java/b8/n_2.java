package b8;

/** The configured log level under its shrunk name. */
public final class n_2 {
    public static final purchasescore.LogPriority a = purchases.LogConfig.level;

    private n_2() {
    }
}
