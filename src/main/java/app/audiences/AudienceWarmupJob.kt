/*
 * Runs one AudienceCache warm-up for a key as a suspend call.
 */
package app.audiences

internal class AudienceWarmupJob(private val cache: AudienceCache, private val key: Int) {
    suspend fun run() = cache.loadAudiences(key)
}
