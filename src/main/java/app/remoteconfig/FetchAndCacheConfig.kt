package app.remoteconfig

import app.bootstrap.BootstrapJson
import app.bootstrap.BootstrapLogger
import app.transport.DecodeException
import app.transport.RawResponse
import java.util.Date
import kotlinx.serialization.SerializationException

/**
 * Parses a received configuration response and stores it if the cache generation is still unchanged.
 * Parse and decode failures are logged and the cached configuration is kept.
 * The generation is released in every case.
 *
 * @param generation The cache generation captured before the fetch to detect stale results.
 */
internal suspend fun `fetchAndCacheConfig$RemoteConfig`(
    state: ConfigState,
    response: RawResponse,
    generation: Int,
    cache: ConfigCache,
    date: Date
) {
    try {
        // Parsing happens before the lock is taken, so a slow or failing parse never holds it.
        val parsed = BootstrapJson.decodeFromString(ConfigResponse.serializer(), response.bytes.decodeToString())
        synchronized(state.`lock$RemoteConfig`) {
            // A changed generation means this result is stale, so it is dropped and the cache
            // stays as it was.
            if (state.`generation$RemoteConfig`.get() == generation) {
                state.`store$RemoteConfig`(cache, parsed, response, date)
            }
        }
    } catch (e: SerializationException) {
        BootstrapLogger.warning("Failed to parse remote config response. Keeping the cached configuration.", e)
    } catch (e: DecodeException) {
        BootstrapLogger.warning("Failed to decode remote config response. Keeping the cached configuration.", e)
    } finally {
        // Runs on success, after a logged failure, and when any other exception propagates.
        state.`release$RemoteConfig`(generation)
    }
}
