package b4

import app.bootstrap.BootstrapJson
import app.checkpoints.CheckpointCache
import app.checkpoints.CheckpointData
import app.remoteconfig.FetchAndCacheConfig
import app.remoteconfig.Topic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.serialization.SerializationException
import kotlin.coroutines.Continuation

/** Fetches and parses the rules of each checkpoint concurrently; a rule that fails comes back null. */
class CheckpointPrefetch(
    private val ids: Set<String>,
    private val owner: CheckpointCache,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<Pair<String, CheckpointData?>> {
    override suspend fun invoke(scope: CoroutineScope): List<Pair<String, CheckpointData?>> =
        ids.map { id ->
            scope.async { id to FetchAndCacheConfig(owner.backend, Topic.CheckpointRules, id, ::parse, null).invoke(scope) }
        }.awaitAll()

    private fun parse(bytes: ByteArray): CheckpointData? = try {
        BootstrapJson.decodeFromString(CheckpointData.serializer(), bytes.decodeToString())
    } catch (e: SerializationException) {
        null
    }
}
