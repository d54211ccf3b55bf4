/*
 * Declares suspending loaders for config sections, where loadSection runs each section's load
 * block.
 */
package app.events

/** Loads the config sections in turn; each section's load runs inside loadSection. */
interface EventListener {
    suspend fun loadSection(name: String, block: suspend () -> Unit)

    suspend fun loadUiConfig()

    suspend fun loadWorkflows()
}
