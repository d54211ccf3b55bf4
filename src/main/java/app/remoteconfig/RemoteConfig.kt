/*
 * Presents the stored remote config to its consumers. Topics are read live from ConfigState's
 * cache. fetch waits for initialization and honours the enabled flag, while reloadConfigValue asks
 * for a fresh config first. fetchAndCache gathers the blobs of a topic's named parts into one JSON
 * object and decodes it, and the caller can veto the result. TopicCache keeps per-page results for
 * a consumer, and FetchAndCacheConfig loads and parses the blob of one entry.
 */
package app.remoteconfig

import app.bootstrap.BootstrapJson
import app.bootstrap.BootstrapLogger
import app.core.UiConfig
import billing.callbacks.DispatchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The remote-config layer as its consumers see it: topics of the stored config and their blobs. */
class RemoteConfig(val state: ConfigState, val dispatcher: CoroutineContext = Dispatchers.IO) {
    val enabled: Boolean get() = state.isEnabled

    /** The page of the stored config; consumers key what they derive from it by page. */
    val activePage: AtomicInteger get() = state.cache.page

    val config: RemoteConfigDocument? get() = state.cache.config

    /**
     * Null when no config is stored or the stored one lacks the topic's key.
     */
    fun getConfigValue(topic: Topic): TopicMap? = config?.topics?.get(topic.key)?.let(::TopicMap)

    /** Fetches the config again before reading the topic. */
    suspend fun reloadConfigValue(topic: Topic): TopicMap? {
        // With nothing stored, an empty document is passed. The fetch's answer is dropped, and the
        // topic is read from the cache afterwards.
        `fetchConfig$RemoteConfig`(state, config ?: RemoteConfigDocument())
        return getConfigValue(topic)
    }

    /** The topic once the layer is initialized; null while it is disabled or lacks the topic. */
    suspend fun fetch(topic: Topic): TopicMap? {
        state.awaitInitialized()
        return if (enabled) getConfigValue(topic) else null
    }

    /**
     * Fetches the blobs of the topic's [resources] parts and merges them into one JSON object,
     * decoded as a UiConfig. [dispatch] is told per topic whether every present part arrived and
     * decides whether the result is used.
     */
    suspend fun fetchAndCache(topic: Topic, resources: List<String>, dispatch: (Map<Topic, Boolean>) -> Boolean): UiConfig? {
        val remote = config ?: return null
        val entries = getConfigValue(topic) ?: return null
        // Keeps the order of resources and drops names the topic lacks: resources [a, b, c] with
        // entries a and c give parts [a, c].
        val parts = resources.filter { it in entries }
        val bundle = `getConfigValues$RemoteConfig`(state, remote, parts.map { entries.getValue(it).blob }) { it }
        val merged = parts.mapNotNull { part -> bundle?.values?.get(entries.getValue(part).blob)?.let { part to it } }
        // Continuing the example: if both blobs come back, dispatch gets true; if c is missing, 1
        // of 2 remain and it gets false. With no part present, 0 == 0 still reports true.
        if (!dispatch(mapOf(topic to (merged.size == parts.size)))) return null
        return try {
            // Each blob is read as UTF-8 text, parsed as JSON and placed under its part name.
            val json = JsonObject(merged.associate { (part, bytes) -> part to BootstrapJson.parseToJsonElement(bytes.decodeToString()) })
            // DispatchLambda case 17 decodes the merged object; it logs a failure and gives null.
            DispatchLambda(17, topic).invoke(json) as UiConfig?
        } catch (e: SerializationException) {
            // A malformed blob in any one part makes the result for the whole topic null.
            BootstrapLogger.warning("Failed to parse remote config blobs from topic '${topic.key}' as JSON.", e)
            null
        }
    }
}

typealias ConfigRepository = RemoteConfig

/** A consumer of the remote config told when a page arrives (warmUp) or is gone (remove). */
interface UiConfigSource {
    fun warmUp(key: Int)

    fun remove(key: Int)
}

/** What a consumer derived per page; uiConfig is the UiConfig stored last, while its page is kept. */
class TopicCache {
    private val entries = ConcurrentHashMap<Int, Any>()

    /**
     * The page of the newest UiConfig put. Removing that page makes uiConfig null, even while an
     * older UiConfig page is still held.
     */
    @Volatile
    private var lastUiPage: Int? = null

    val uiConfig: UiConfig? get() = lastUiPage?.let { entries[it] as? UiConfig }

    fun contains(key: Int): Boolean = entries.containsKey(key)

    fun put(key: Int, value: Any) {
        entries[key] = value
        if (value is UiConfig) lastUiPage = key
    }

    fun remove(key: Int) {
        entries.remove(key)
    }
}

/** Fetches the blob of one entry of a topic and parses it; null when the entry, blob or parse is missing. */
class FetchAndCacheConfig<T>(
    private val repository: ConfigRepository,
    private val topic: Topic,
    private val key: String,
    private val parse: (ByteArray) -> T?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> T? {
    override suspend fun invoke(scope: CoroutineScope): T? {
        // Null when nothing is stored or when the topic or entry is missing. Otherwise the entry's
        // blob is fetched and handed to parse.
        val remote = repository.config ?: return null
        val entry = repository.getConfigValue(topic)?.get(key) ?: return null
        return `getConfigValue$RemoteConfig`(repository.state, remote, entry.blob) { parse(it) }
    }
}
