/*
 * Adds nothing of its own; the private constructor blocks instances, leaving only the inherited
 * statics.
 */
package logging;

/** purchases.LogConfig under the name DispatchLambda imports. */
public final class LogConfig extends purchases.LogConfig {
    private LogConfig() {
    }
}
