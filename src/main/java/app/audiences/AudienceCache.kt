/*
 * Warms an audiences cache in the background, keyed by an integer. warmUp launches an
 * AudienceWarmupJob on an IO scope, which calls loadAudiences. loadAudiences fetches the Audiences
 * topic, checks the default entry's prefetch flag, then parses that entry and stores the result
 * under the key.
 */
package app.audiences

import app.remoteconfig.ConfigRepository
import app.remoteconfig.FetchAndCacheConfig
import app.remoteconfig.Topic
import app.remoteconfig.TopicCache
import app.remoteconfig.UiConfigSource
import b8.LogConfig
import b8.PurchasesLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import p7.LogFormat
import q7.LogPriority

/**
 * Prefetches the audiences configuration into an in-memory cache, at most once per key.
 */
class AudienceCache(private val backend: ConfigRepository) : UiConfigSource {
    /**
     * SupervisorJob keeps one failed warm-up from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val requestTracker = TopicCache()

    override fun warmUp(key: Int) {
        scope.launch { AudienceWarmupJob(this@AudienceCache, key).run() }
    }

    override fun remove(key: Int) = requestTracker.remove(key)

    suspend fun loadAudiences(key: Int) {
        // The key is stored only after a successful parse, so a skipped or failed load leaves it
        // absent and a later warm-up retries.
        if (requestTracker.contains(key)) return

        val topic = backend.fetch(Topic.Audiences)?.get("default") ?: return
        if (!topic.prefetch) return

        // Only the "default" audiences entry is fetched, parsed and cached.
        withContext(
            backend.dispatcher,
            FetchAndCacheConfig(backend, Topic.Audiences, "default", ::parseAudiences, null)
        )?.let { entries ->
            val priority = LogPriority.VERBOSE
            val handler = PurchasesLogger.handler
            // The message is built only when VERBOSE output is enabled.
            if (LogConfig.level <= priority) {
                handler.verbose(
                    LogFormat.tag(priority, StringBuilder("[Purchases] - ")),
                    "Warmed audiences cache: ${entries.size} audience(s)."
                )
            }
            requestTracker.put(key, entries)
        }
    }
}
