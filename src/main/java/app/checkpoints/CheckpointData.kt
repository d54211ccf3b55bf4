package app.checkpoints

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** The rules of one checkpoint. */
@Serializable
data class CheckpointData(val rules: List<JsonElement> = emptyList())
