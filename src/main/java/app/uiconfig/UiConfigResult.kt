/*
 * A lookup yields either UiConfigFound holding the config, or one UiConfigFailure constant naming
 * why there is none.
 */
package app.uiconfig

import app.core.UiConfig

/** The outcome of a ui_config lookup: the config, or why there is none. */
sealed interface UiConfigResult

class UiConfigFound(val uiConfig: UiConfig) : UiConfigResult

enum class UiConfigFailure : UiConfigResult {
    /** No config stored yet. */
    NOT_LOADED,

    /** Disabled, or parts present that could not be assembled. */
    UNRESOLVED,

    /** The topic is missing or carries no part. */
    ABSENT,
}
