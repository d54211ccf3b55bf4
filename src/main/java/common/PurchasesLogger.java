/*
 * Captures purchases.LogConfig.handler once at class load; a later replacement there is not seen
 * here.
 */
package common;

/** The SDK's log handler under PurchaseTask's name. */
public final class PurchasesLogger {
    public static final purchasescore.LogHandler logger = purchases.LogConfig.handler;

    private PurchasesLogger() {
    }
}
