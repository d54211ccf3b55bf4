/*
 * Exposes the inherited handler as logger, copied once at class initialization, so later changes
 * to handler don't reach it.
 */
package logging;

import purchasescore.LogHandler;

/** purchases.PurchasesLogger under the name DispatchLambda imports; logger is the same handler. */
public final class PurchasesLogger extends purchases.PurchasesLogger {
    public static final LogHandler logger = handler;

    private PurchasesLogger() {
    }
}
