/*
 * A singleton that forwards each call unchanged to the handler on purchases.LogConfig. The handler
 * is read at call time, so a replaced handler takes effect at once; error takes no tag.
 */
package b8;

/** The SDK logger: error, warn and verbose lines go to the SDK's log handler. */
public final class SdkLogger {
    public static final SdkLogger INSTANCE = new SdkLogger();

    private SdkLogger() {
    }

    public void error(String message, Throwable error) {
        purchases.LogConfig.handler.error(message, error);
    }

    public void warn(String tag, String message) {
        purchases.LogConfig.handler.warn(tag, message);
    }

    public void verbose(String tag, String message) {
        purchases.LogConfig.handler.verbose(tag, message);
    }
}
