package b8;

/** The SDK logger as the Kotlin caches read it: handler.v(tag, message). */
public final class PurchasesLogger {
    public static final z_2 handler = z_2.b;

    private PurchasesLogger() {
    }
}
