package app.remoteconfig

/**
 * Waits for the configuration state to initialize and resolves the value for [remote] if the state is enabled.
 * Returns null otherwise.
 */
internal suspend fun `resolveWhenReady$RemoteConfig`(state: ConfigState, remote: RemoteConfigDocument): Any? {
    // isEnabled is read only after initialization has been awaited.
    state.awaitInitialized()
    return if (state.isEnabled) {
        state.resolver.resolve(remote)
    } else {
        // A disabled state returns null without calling the resolver.
        null
    }
}

/**
 * Fetches the configuration for [remote].
 */
internal suspend fun `fetchConfig$RemoteConfig`(state: ConfigState, remote: RemoteConfigDocument): Any? {
    return state.fetchConfig(remote)
}
