/*
 * Warms a checkpoint-rules cache in the background, keyed by an integer. warmUp launches a
 * CheckpointWarmupJob on an IO scope, which calls loadCheckpointRules. loadCheckpointRules fetches
 * the CheckpointRules topic, loads rules for entries flagged prefetch and stores the loaded ones
 * under the key.
 */
package app.checkpoints

import app.remoteconfig.ConfigRepository
import app.remoteconfig.Topic
import app.remoteconfig.TopicCache
import app.remoteconfig.UiConfigSource
import b4.CheckpointPrefetch
import b8.LogConfig
import b8.PurchasesLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import p7.LogFormat
import q7.LogPriority

/**
 * Prefetches the checkpoint rules flagged for prefetching into an in-memory cache, at most
 * once per key.
 */
class CheckpointCache(internal val backend: ConfigRepository) : UiConfigSource {
    /**
     * SupervisorJob keeps one failed warm-up from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val requestTracker = TopicCache()

    override fun warmUp(key: Int) {
        scope.launch { CheckpointWarmupJob(this@CheckpointCache, key).run() }
    }

    override fun remove(key: Int) = requestTracker.remove(key)

    suspend fun loadCheckpointRules(key: Int) {
        if (requestTracker.contains(key)) return

        val topicMap = backend.fetch(Topic.CheckpointRules) ?: return

        // With topics a (prefetch) and b (no prefetch), only a's rule is requested.
        val activeCheckpoints = topicMap.topics.filterValues { it.prefetch }
        // Checkpoints whose rule could not be loaded are left out of the cache.
        val fetched = coroutineScope(CheckpointPrefetch(activeCheckpoints.keys, this, null))
            .mapNotNull { (id, rule) -> rule?.let { id to it } }
            .toMap()

        // If one of three requested rules comes back null, this logs 2 of 3.
        val priority = LogPriority.VERBOSE
        val handler = PurchasesLogger.handler
        if (LogConfig.level <= priority) {
            handler.verbose(
                LogFormat.tag(priority, StringBuilder("[Purchases] - ")),
                "Warmed checkpoint rules cache: ${fetched.size} of ${activeCheckpoints.size} prefetch checkpoint(s)."
            )
        }
        // The result is stored even when empty, so this key is skipped from then on; a null topic
        // fetch returns before this point and leaves the key unset.
        requestTracker.put(key, fetched)
    }
}
