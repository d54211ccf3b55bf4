package b4

import app.checkpoints.CheckpointCache
import app.checkpoints.CheckpointData
import app.remoteconfig.FetchAndCacheConfig
import app.remoteconfig.Topic
import billing.callbacks.DispatchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlin.coroutines.Continuation

/**
 * Fetches the rules of each checkpoint concurrently and parses them with DispatchLambda case 4,
 * which logs a rule that is not valid JSON; such a rule comes back null.
 */
class CheckpointPrefetch(
    private val ids: Set<String>,
    private val owner: CheckpointCache,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Pair<String, CheckpointData?>> {
    /**
     * Each id gets its own async fetch in the caller's scope, reading the checkpoint-rules topic
     * through the owner's backend. awaitAll returns the pairs in the order of ids and throws as
     * soon as any fetch fails. The unchecked cast treats the DispatchLambda as a byte-array
     * parser.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): List<Pair<String, CheckpointData?>> =
        ids.map { id ->
            val parse = DispatchLambda(4, id) as (ByteArray) -> CheckpointData?
            scope.async { id to FetchAndCacheConfig(owner.backend, Topic.CheckpointRules, id, parse, null).invoke(scope) }
        }.awaitAll()
}
