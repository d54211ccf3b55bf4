package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** ui_config as assembled from its four parts. */
@Serializable
data class UiConfig(
    val app: JsonElement,
    val localizations: JsonElement,
    @SerialName("variable_config") val variableConfig: JsonElement,
    @SerialName("custom_variables") val customVariables: JsonElement,
)
