package app.remoteconfig

import app.values.ValueBundle

/**
 * Fetches the values for the specified configuration keys and converts them with [transform].
 * Returns null when no values are available.
 */
internal suspend fun <T> `getConfigValues$RemoteConfig`(
    state: ConfigState,
    remote: RemoteConfigDocument,
    keys: Collection<String>,
    transform: (ValueBundle) -> T
): T? {
    val values = state.fetchConfigValues(remote, keys)
    // transform is never called when no values came back, and the caller just gets null.
    return if (values == null) {
        null
    } else {
        transform(values)
    }
}
