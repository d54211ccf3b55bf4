/*
 * Copies purchases.LogConfig.level once, when the class is first loaded; later changes there are
 * not seen here.
 */
package common;

/** The configured log level under PurchaseTask's name. */
public final class LogConfig {
    public static final purchasescore.LogPriority minPriority = purchases.LogConfig.level;

    private LogConfig() {
    }
}
