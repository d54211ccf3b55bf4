/*
 * Declares the serializable shape of the remote config: blobs by key, and for each topic its
 * entries, each naming a blob and whether it is prefetched. Every field has a default, so
 * RemoteConfigDocument() is an empty document. Entries not marked prefetch are skipped by
 * ConfigState's default resolver.
 */
package app.remoteconfig

import kotlinx.serialization.Serializable

/**
 * The remote config document: the blobs it references by key, and per topic the entries that
 * name those blobs. Also kept on disk between runs.
 */
@Serializable
data class RemoteConfigDocument(
    val version: Long = 0,
    val blobs: Map<String, String> = emptyMap(),
    val topics: Map<String, Map<String, TopicEntry>> = emptyMap(),
)

/** One entry of a topic: the blob key holding its content and whether to load it ahead of use. */
@Serializable
data class TopicEntry(
    val blob: String,
    val prefetch: Boolean = false,
)

/** The entries of one topic, by entry name. */
class TopicMap(val topics: Map<String, TopicEntry>) : Map<String, TopicEntry> by topics

/** The config endpoint's response body. */
@Serializable
data class ConfigResponse(
    val config: RemoteConfigDocument,
)

enum class Topic(val key: String) {
    UiConfig("ui_config"),
    Audiences("audiences"),
    CheckpointRules("checkpoint_rules"),
}
