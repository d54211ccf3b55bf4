/*
 * Adds no members, and its private constructor blocks instantiation.
 */
package b8;

/** purchases.LogConfig under the name the Kotlin caches import. */
public final class LogConfig extends purchases.LogConfig {
    private LogConfig() {
    }
}
