package app.uiconfig

import android.support.v4.media.session.x0
import app.core.LogPriority
import app.core.UiConfig
import app.logformat.buildTag
import app.logging.LogConfig
import app.logging.PurchasesLogger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.Topic
import app.remoteconfig.TopicCache
import app.remoteconfig.UiConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads and assembles ``ui_config`` from the remote-config layer. The caller only ever asks
 * "give me the ui_config (for this page)". Whether the ``ui_config`` topic carries the discrete
 * resource parts that can be assembled is resolved here.
 *
 * A config the backend hasn't delivered yet resolves to ``null`` (see ``fetchUiConfig``) and the
 * reason is logged.
 */
internal class UiConfigRepository(
    private val remoteConfig: RemoteConfig,
) : UiConfigSource {
    // SupervisorJob: a single failed refresh launch must not cancel sibling launches or the scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val cache = TopicCache()

    override fun warmUp(
        page: Int,
    ) {
        scope.launch { syncPage(page) }
    }

    override fun remove(
        page: Int,
    ) {
        cache.remove(page)
    }

    /**
     * Every failure kind collapses to null here.
     */
    suspend fun fetchUiConfig(): UiConfig? =
        (fetchUiConfigFromStore() as? UiConfigFound)?.uiConfig

    // Reads the ui_config topic; if it carries none of the parts, it is read once more before
    // deciding. Only a topic that carries at least one part is assembled into a UiConfig.
    private suspend fun resolveTopic(): UiConfig? {
        if (!remoteConfig.enabled) {
            return null
        }
        val firstZone = withContext(remoteConfig.dispatcher) {
            remoteConfig.getConfigValue(Topic.UiConfig)
        }
        // A second read happens only when the first read returned a topic carrying none of the
        // parts; a null first read is not reread.
        val zone = if (firstZone != null && uiConfigParts.none { part -> firstZone.containsKey(part) }) {
            withContext(remoteConfig.dispatcher) {
                remoteConfig.reloadConfigValue(Topic.UiConfig)
            }
        } else {
            firstZone
        }
        // If the reread still carries no part, this is treated as not-found rather than an
        // assembly miss.
        if (zone == null || uiConfigParts.none { part -> zone.containsKey(part) }) {
            // No carrier (garbage / missing): not-found, not an assembly miss.
            return null
        }
        val topic = Topic.UiConfig
        return withContext(remoteConfig.dispatcher) {
            remoteConfig.fetchAndCache(
                topic = topic,
                resources = uiConfigParts,
                dispatch = { responses -> responses[topic] == true },
            )
        }
    }

    // Answers from the cache when possible; otherwise resolves the topic for the active page and
    // explains a miss through ``loadUiConfigParts``.
    private suspend fun fetchUiConfigFromStore(): UiConfigResult {
        // A cached config is returned without checking the active page.
        cache.uiConfig?.let { return UiConfigFound(it) }
        val result = x0(remoteConfig, {}) { page: Int ->
            val uiConfig = resolveTopic()
            if (uiConfig != null) {
                // Only cache the config while its page is still the active one.
                if (remoteConfig.activePage.get() == page) {
                    cache.put(page, uiConfig)
                }
                UiConfigFound(uiConfig)
            } else {
                loadUiConfigParts()
            }
        }
        // A null result from x0 is reported as NOT_LOADED.
        return result ?: UiConfigFailure.NOT_LOADED
    }

    private suspend fun syncPage(
        page: Int,
    ) {
        if (cache.contains(page)) return
        // With no fetch response the cache is left as it is, so an existing entry survives.
        remoteConfig.fetch(Topic.UiConfig) ?: return
        val uiConfig = resolveTopic()
        if (uiConfig == null) {
            // No carrier this version (garbage / missing): not-found result.
            cache.remove(page)
        } else {
            cache.put(page, uiConfig)
        }
    }

    // Best-effort diagnostic: explains why nothing was resolved, telling a disabled registry, a
    // plain absence and a topic whose parts could not be assembled apart.
    private suspend fun loadUiConfigParts(): UiConfigResult {
        if (!remoteConfig.enabled) {
            PurchasesLogger.logHandler.warn(
                "ui_config is unavailable: remote config is disabled for this SDK configuration.",
                null,
            )
            return UiConfigFailure.UNRESOLVED
        }
        val responses = remoteConfig.fetch(Topic.UiConfig)
        // A null response gives an empty list, so it takes the ABSENT path below.
        val present = uiConfigParts.filter { part -> responses != null && responses.containsKey(part) }
        if (present.isEmpty()) {
            val level = LogPriority.VERBOSE
            val handler = PurchasesLogger.logHandler
            // The level is checked first so the tag and message are only built when verbose
            // logging is on.
            if (LogConfig.logLevel <= level) {
                val detail = if (responses == null) "is absent" else "carries no ui_config part"
                handler.verbose(
                    buildTag(level, StringBuilder("[Purchases] - ")),
                    "The ui_config topic $detail; nothing to resolve.",
                )
            }
            return UiConfigFailure.ABSENT
        }
        val level = LogPriority.VERBOSE
        val handler = PurchasesLogger.logHandler
        if (LogConfig.logLevel <= level) {
            handler.verbose(
                buildTag(level, StringBuilder("[Purchases] - ")),
                "The ui_config topic carries ${present.size} of ${uiConfigParts.size} part(s) " +
                    "$present, but they could not be resolved into a UiConfig.",
            )
        }
        // At least one part is present, so the failure is UNRESOLVED rather than ABSENT.
        return UiConfigFailure.UNRESOLVED
    }

    companion object {
        // Parts of the ui_config topic that are assembled into a UiConfig.
        val uiConfigParts = listOf("app", "localizations", "variable_config", "custom_variables")
    }
}
