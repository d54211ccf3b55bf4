/*
 * Decodes the blob as UTF-8 using the shared lenient format, and a missing rule defaults to null.
 */
package app.audiences

import app.bootstrap.BootstrapJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/** One audience: its id and the rule that selects its members. */
@Serializable
data class Audience(val id: String, val rule: JsonElement? = null)

/** The audiences of a blob (a JSON array), or null when it is not valid audience JSON. */
fun parseAudiences(bytes: ByteArray): List<Audience>? = try {
    BootstrapJson.decodeFromString(ListSerializer(Audience.serializer()), bytes.decodeToString())
} catch (e: SerializationException) {
    // kotlinx reports both malformed JSON and a missing id as SerializationException, so either
    // one gives null, while other exceptions still propagate.
    null
}
