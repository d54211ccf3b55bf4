/*
 * Shared JSON settings and level-gated warning output for the remote-config layer.
 */
package app.bootstrap

import app.core.LogPriority
import app.logformat.buildTag
import app.logging.LogConfig
import app.logging.PurchasesLogger
import kotlinx.serialization.json.Json

/** The JSON format of the remote-config layer; fields it does not know are skipped. */
val BootstrapJson: Json = Json { ignoreUnknownKeys = true }

/** Warnings of the remote-config layer, through the SDK's log handler. */
object BootstrapLogger {
    fun warning(message: String, error: Throwable) {
        val level = LogPriority.WARN
        // Skipped unless the configured level lets WARN through, so a stricter setting drops the
        // message before any string is built.
        if (LogConfig.logLevel <= level) {
            // The error's message follows a space, and a throwable without a message shows as
            // "null".
            PurchasesLogger.logHandler.warn(buildTag(level, StringBuilder("[Purchases] - ")), "$message ${error.message}")
        }
    }
}
