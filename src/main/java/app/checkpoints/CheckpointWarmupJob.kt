/*
 * Runs one CheckpointCache warm-up for a key as a suspend call.
 */
package app.checkpoints

internal class CheckpointWarmupJob(private val cache: CheckpointCache, private val key: Int) {
    suspend fun run() = cache.loadCheckpointRules(key)
}
