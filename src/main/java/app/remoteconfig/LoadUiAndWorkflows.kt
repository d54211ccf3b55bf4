package app.remoteconfig

import app.events.EventListener

/**
 * Loads the UI and workflow configuration sections, one after the other.
 */
internal suspend fun `loadUiAndWorkflows$RemoteConfig`(listener: EventListener) {
    listener.loadSection("ui_config") { listener.loadUiConfig() }
    // Called only after the ui_config section call has returned.
    listener.loadSection("workflows") { listener.loadWorkflows() }
}
