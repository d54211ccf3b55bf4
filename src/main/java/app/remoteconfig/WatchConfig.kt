package app.remoteconfig

/**
 * Starts watching for configuration changes; this call does not return normally.
 */
internal suspend fun `watchConfig$RemoteConfig`(watcher: ConfigWatcher) {
    // Control stays here until the watch fails or the coroutine is cancelled.
    watcher.watch()
}
