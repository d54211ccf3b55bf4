/*
 * Adds nothing to LogLevelMapping; the private constructor blocks instances.
 */
package logging;

/** LogLevelMapping under the name PluginBridge uses. */
public final class LogLevelMappings extends LogLevelMapping {
    private LogLevelMappings() {
    }
}
