package app.remoteconfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Fetches each configuration value concurrently and returns the resolved bytes by key.
 */
internal suspend fun CoroutineScope.`fetchAllValues$RemoteConfig`(
    keys: List<String>,
    state: ConfigState,
    remote: RemoteConfigDocument
): Map<String, ByteArray?> {
    // All requests start before any is awaited, so the fetches overlap. Missing values stay as
    // null entries.
    val requests = keys.associateWith { key -> async { state.fetchConfigValue(remote, key) } }
    return requests.mapValues { (_, request) -> request.await() }
}
