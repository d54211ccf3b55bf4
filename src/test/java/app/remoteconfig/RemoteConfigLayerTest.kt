/*
 * Tests the remote-config layer against a fake ConfigServer that serves blobs by reference and
 * counts blob requests, which is how the tests see caching. Each test seeds ConfigState with a
 * RemoteConfigDocument whose topics point at blob keys. It then drives a cache or a RemoteConfig
 * helper and checks the decoded values, the request counts, or the state's cache and fetch
 * generation. RemoteConfig runs on Dispatchers.Unconfined, so work it starts begins on the
 * caller's thread. Where a warm-up finishes later, the tests poll with delay under withTimeout.
 */
package app.remoteconfig

import app.audiences.AudienceCache
import app.checkpoints.CheckpointCache
import app.events.EventListener
import app.transport.ConfigServer
import app.transport.RawResponse
import app.uiconfig.UiConfigRepository
import b4.CheckpointPrefetch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RemoteConfigLayerTest {
    private val server = ConfigServer()
    /**
     * JUnit builds a fresh instance for each test, so the server, state and RemoteConfig are
     * shared only by the calls within one test.
     */
    private val state = ConfigState(server)
    private val rc = RemoteConfig(state, Dispatchers.Unconfined)

    // Publishes the blobs on the server and gives the config naming them, each under "ref-<key>".
    private fun config(blobs: Map<String, String>, topics: Map<String, Map<String, TopicEntry>>): RemoteConfigDocument {
        blobs.forEach { (key, body) -> server.blobs["ref-$key"] = body.toByteArray() }
        // Example: blobs mapping "aud" to a body give refs mapping "aud" to "ref-aud", with
        // version 1 and the given topics.
        return RemoteConfigDocument(1, blobs.keys.associateWith { "ref-$it" }, topics)
    }

    /**
     * These are the part names the repository puts together; 438 shows that a config missing one
     * of them fails to decode.
     */
    private val uiParts = UiConfigRepository.uiConfigParts

    /**
     * Each part's blob is a one-key JSON object named after the part, with value 1, and the
     * ui_config topic lists every part, so the merged blobs give one object holding every part
     * name.
     */
    private fun uiConfig(parts: List<String>) = config(
        parts.associateWith { """{"$it":1}""" },
        mapOf("ui_config" to parts.associateWith { TopicEntry(it) }),
    )

    @Test
    fun fetchUiConfigAssemblesThePartsAndCachesThemPerPage() = runBlocking {
        state.initialize(true, uiConfig(uiParts))
        val repository = UiConfigRepository(rc)
        val ui = repository.fetchUiConfig()!!
        // The variable_config part's value 1 comes back through variableConfig, showing that the
        // merged blobs were decoded.
        assertEquals(JsonPrimitive(1), (ui.variableConfig as kotlinx.serialization.json.JsonObject)["variable_config"])
        // Cached for its page: still there once the config is gone, until the page is removed.
        state.reset()
        assertNotNull(repository.fetchUiConfig())
        repository.remove(rc.activePage.get())
        assertNull(repository.fetchUiConfig())
    }

    @Test
    fun warmUpCachesThePageAndAMissingPartFailsWithItsReason() = runBlocking {
        state.initialize(true, uiConfig(uiParts))
        val repository = UiConfigRepository(rc)
        repository.warmUp(rc.activePage.get())
        // Once the warm-up has read the parts, only its cached page can still answer.
        withTimeout(5000) { while (server.blobRequests.get() < uiParts.size) delay(10) }
        server.blobs.clear()
        withTimeout(5000) { while (repository.fetchUiConfig() == null) delay(10) }

        // Dropping the first part leaves the merged blobs incomplete, so a fresh repository gets
        // null and the decode failure is logged under the topic name.
        state.initialize(true, uiConfig(uiParts.drop(1)))
        assertNull(UiConfigRepository(rc).fetchUiConfig())
        assertTrue(ShadowLog.getLogs().any { "Failed to decode merged remote config blobs from topic 'ui_config'" in it.msg })
    }

    @Test
    fun audiencesAreFetchedOncePerKeyOnlyWhenFlagged() = runBlocking {
        // prefetch = true marks the entry for warm-up; the entry in the second config at 458
        // leaves it unset.
        val flagged = mapOf("audiences" to mapOf("default" to TopicEntry("aud", prefetch = true)))
        state.initialize(true, config(mapOf("aud" to """[{"id":"a"}]"""), flagged))
        val audiences = AudienceCache(rc)
        audiences.warmUp(1)
        withTimeout(5000) { while (server.blobRequests.get() == 0) delay(10) }
        // Waiting past the first request gives any extra request time to show before the count is
        // checked.
        delay(200)
        // Loading key 1 after the warm-up reuses what the warm-up cached, so the count stays at 1;
        // after remove(1), the next load makes a second request.
        audiences.loadAudiences(1)
        assertEquals(1, server.blobRequests.get())
        audiences.remove(1)
        audiences.loadAudiences(1)
        assertEquals(2, server.blobRequests.get())

        state.reset()
        state.initialize(true, config(mapOf("aud" to "[]"), mapOf("audiences" to mapOf("default" to TopicEntry("aud")))))
        // Key 2, with an unflagged entry, and key 3, with no audiences topic at all, add no
        // requests, so the count stays at 2.
        audiences.loadAudiences(2)
        state.initialize(true, config(emptyMap(), emptyMap()))
        audiences.loadAudiences(3)
        assertEquals(2, server.blobRequests.get())
    }

    @Test
    fun checkpointsCacheTheFlaggedRulesThatLoad() = runBlocking {
        // a and b are flagged and c is not; b's blob is malformed JSON.
        val entries = mapOf("a" to TopicEntry("a", true), "b" to TopicEntry("b", true), "c" to TopicEntry("c"))
        state.initialize(true, config(mapOf("a" to """{"rules":[1]}""", "b" to "{", "c" to "{}"), mapOf("checkpoint_rules" to entries)))
        val checkpoints = CheckpointCache(rc)
        // Prefetching the flagged keys a and b keeps only the ones that decode: a gives rules [1],
        // and b is absent from the map.
        val loaded = coroutineScope(CheckpointPrefetch(setOf("a", "b"), checkpoints, null)).toMap()
        assertEquals(listOf(JsonPrimitive(1)), loaded["a"]!!.rules)
        assertNull(loaded["b"])

        // Resetting the counter makes the cache's own loads the only ones counted.
        server.blobRequests.set(0)
        // The first load of key 1 requests the two flagged blobs and the second is answered from
        // the cache, leaving 2; after remove(1), the next load requests both again, reaching 4.
        checkpoints.loadCheckpointRules(1)
        checkpoints.loadCheckpointRules(1)
        assertEquals(2, server.blobRequests.get())
        checkpoints.remove(1)
        checkpoints.loadCheckpointRules(1)
        assertEquals(4, server.blobRequests.get())
    }

    @Test
    fun fetchAllValuesAndGetConfigValuesConvertOnlyPresentValues() = runBlocking {
        val remote = config(mapOf("x" to "1", "y" to "2"), emptyMap())
        // z has no reference in the document, so fetchAllValues gives null for it, while x and y
        // come back as their bytes.
        val all = coroutineScope { `fetchAllValues$RemoteConfig`(listOf("x", "y", "z"), state, remote) }
        assertEquals(listOf("1", "2", null), all.values.map { it?.decodeToString() })
        // The conversion runs only for present values: a missing key returns null without calling
        // it, and getConfigValues passes on only x and y, hence size 2.
        assertEquals("1!", `getConfigValue$RemoteConfig`(state, remote, "x") { it.decodeToString() + "!" })
        assertNull(`getConfigValue$RemoteConfig`(state, remote, "z") { error("not called") })
        assertEquals(2, `getConfigValues$RemoteConfig`(state, remote, listOf("x", "y", "z")) { it.values.size })
        // When no listed key is present, the conversion is skipped and the result is null.
        assertNull(`getConfigValues$RemoteConfig`(state, remote, listOf("z")) { error("not called") })
    }

    @Test
    fun fetchAndCacheConfigStoresOnlyFreshParsedResponsesAndAlwaysReleases() = runBlocking {
        val body = """{"config":{"version":7}}""".toByteArray()
        // beginFetch hands out a generation and returns null while one is held, as the assertion
        // inside the loop shows.
        val generation = state.beginFetch()!!
        // A well-formed body is parsed and cached as version 7.
        `fetchAndCacheConfig$RemoteConfig`(state, RawResponse(body), generation, state.cache, Date())
        assertEquals(7L, state.cache.config!!.version)
        // Parse and decode failures keep the cache; every path releases the generation.
        for (bad in listOf(RawResponse("{".toByteArray()), RawResponse(body, "gzip"))) {
            val held = state.beginFetch()!!
            assertNull(state.beginFetch())
            `fetchAndCacheConfig$RemoteConfig`(state, bad, held, state.cache, Date())
            assertEquals(7L, state.cache.config!!.version)
        }
        // A reset while the fetch runs makes its result stale.
        val stale = state.beginFetch()!!
        // The reset comes between beginFetch and the store, so the parsed body is dropped and the
        // cache stays empty; the generation is still released, so beginFetch succeeds again.
        state.reset()
        `fetchAndCacheConfig$RemoteConfig`(state, RawResponse(body), stale, state.cache, Date())
        assertNull(state.cache.config)
        assertNotNull(state.beginFetch())
    }

    @Test
    fun resolveWhenReadyWaitsForInitializationAndResolvesOnlyWhenEnabled() = runBlocking {
        val remote = RemoteConfigDocument(3)
        val resolving = ConfigState(server) { it.version }
        // UNDISPATCHED runs the call until it suspends to wait for initialization, so pending
        // stays open until initialize(true, null) lets it resolve the document to its version, 3.
        val pending = async(start = CoroutineStart.UNDISPATCHED) { `resolveWhenReady$RemoteConfig`(resolving, remote) }
        assertFalse(pending.isCompleted)
        resolving.initialize(true, null)
        assertEquals(3L, pending.await())

        val disabled = ConfigState(server) { error("not called") }
        // Initialized as disabled, resolveWhenReady returns null without calling the resolver.
        disabled.initialize(false, null)
        assertNull(`resolveWhenReady$RemoteConfig`(disabled, remote))
        server.configBody = """{"config":{"version":9}}""".toByteArray()
        // fetchConfig returns the document parsed from the server's config body, version 9.
        assertEquals(9L, (`fetchConfig$RemoteConfig`(state, remote) as RemoteConfigDocument).version)
    }

    @Test
    fun loadUiAndWorkflowsLoadsUiConfigThenWorkflows() = runBlocking {
        val order = mutableListOf<String>()
        // loadSection wraps each step, so the order shows the ui_config section running
        // loadUiConfig before the workflows section runs loadWorkflows.
        `loadUiAndWorkflows$RemoteConfig`(object : EventListener {
            override suspend fun loadSection(name: String, block: suspend () -> Unit) {
                order += name
                block()
            }

            override suspend fun loadUiConfig() {
                order += "ui"
            }

            override suspend fun loadWorkflows() {
                order += "wf"
            }
        })
        assertEquals(listOf("ui_config", "ui", "workflows", "wf"), order)
    }

    @Test
    fun watchConfigTellsSourcesOfEachPageUntilCancelled() = runBlocking {
        val events = mutableListOf<String>()
        val source = object : UiConfigSource {
            override fun warmUp(key: Int) {
                events += "warm $key"
            }

            override fun remove(key: Int) {
                events += "remove $key"
            }
        }
        // UNDISPATCHED starts the watch before the first put, so each put is seen as a new page:
        // the first warms page 1, and the second removes page 1 and warms page 2.
        val watch = launch(start = CoroutineStart.UNDISPATCHED) { `watchConfig$RemoteConfig`(ConfigWatcher(state.cache, listOf(source))) }
        state.cache.put(RemoteConfigDocument(), Date())
        delay(50)
        state.cache.put(RemoteConfigDocument(), Date())
        delay(50)
        watch.cancel()
        watch.join()
        assertEquals(listOf("warm 1", "remove 1", "warm 2"), events)
    }
}
