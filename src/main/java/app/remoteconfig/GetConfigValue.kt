package app.remoteconfig

/**
 * Fetches the raw bytes stored for the specified configuration key and converts them with [transform].
 * Returns null when no value is available.
 */
internal suspend fun <T> `getConfigValue$RemoteConfig`(
    state: ConfigState,
    remote: RemoteConfigDocument,
    key: String,
    transform: (ByteArray) -> T
): T? {
    val bytes = state.fetchConfigValue(remote, key)
    // A null from the fetch is passed through, and transform runs only on present bytes.
    return if (bytes == null) {
        null
    } else {
        transform(bytes)
    }
}
