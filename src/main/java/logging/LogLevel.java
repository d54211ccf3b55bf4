/*
 * Log levels whose ordinals LogEvent uses to index another enum, so adding or reordering constants
 * shifts that mapping.
 */
package logging;

/** purchases.LogLevel under the name PluginBridge and DispatchLambda use; same constants, same order. */
public enum LogLevel {
    DEBUG, GOOGLE_ERROR, GOOGLE_WARNING, INFO, PURCHASE, RC_ERROR, RC_PURCHASE_SUCCESS, RC_SUCCESS, USER,
    WARNING, AMAZON_WARNING, AMAZON_ERROR, VERIFICATION_WARNING, VERIFICATION_ERROR
}
