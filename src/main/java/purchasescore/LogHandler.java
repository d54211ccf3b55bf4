/*
 * The four level methods take a tag and a message, while error takes a message and a throwable,
 * which PurchasesLogger.log passes as null.
 */
package purchasescore;

/**
 * The SDK's log sink. The other LogHandler names in the tree are its super-interfaces, so the one
 * handler in purchases.LogConfig can be read as any of them.
 */
public interface LogHandler extends core.LogHandler, billing.LogHandler, logs.LogHandler, shared.LogHandler,
        common.LogHandler {
    void verbose(String tag, String message);

    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String message, Throwable error);
}
