/*
 * Exposes the single SdkLogger instance through a static field named handler.
 */
package b8;

/** The SDK logger as the Kotlin caches read it: handler.verbose(tag, message). */
public final class PurchasesLogger {
    public static final SdkLogger handler = SdkLogger.INSTANCE;

    private PurchasesLogger() {
    }
}
