/*
 * Exposes purchases.LogConfig.handler, captured once when this class initializes.
 */
package app.logging;

/** The SDK's log handler under UiConfigRepository's name. */
public final class PurchasesLogger {
    public static final purchasescore.LogHandler logHandler = purchases.LogConfig.handler;

    private PurchasesLogger() {
    }
}
