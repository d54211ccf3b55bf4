/*
 * Keeps the remote config and lets only one fetch of it run at a time. ConfigCache numbers each
 * stored config as a page and publishes that number through a StateFlow, which ConfigWatcher turns
 * into warmUp and remove calls on the sources. ConfigState hands a new fetch the current
 * generation under a lock. Reset bumps the generation and clears the cache, so a fetch begun
 * before it goes stale. Callers wait for initialize before they read.
 */
package app.remoteconfig

import app.transport.ConfigServer
import app.transport.RawResponse
import app.values.ValueBundle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/** The stored config. Each stored config opens a new page; page 0 means none stored yet. */
class ConfigCache {
    @Volatile
    var config: RemoteConfigDocument? = null
        private set

    @Volatile
    var fetchedAt: Date? = null
        private set
    /**
     * Counts stores: put raises it by one, so the first stored config is page 1 and the next is
     * page 2. Clear never lowers it.
     */
    val page = AtomicInteger()
    /**
     * Mirrors page for collectors. Being a StateFlow, it keeps only the newest value, so a slow
     * collector may see page 3 right after page 1 and never see page 2.
     */
    val pages = MutableStateFlow(0)

    fun put(config: RemoteConfigDocument, date: Date) {
        this.config = config
        fetchedAt = date
        pages.value = page.incrementAndGet()
    }

    /**
     * Leaves page untouched, so collectors of pages hear nothing of a clear; the next put still
     * gets a fresh page.
     */
    fun clear() {
        config = null
        fetchedAt = null
    }
}

fun interface Resolver {
    suspend fun resolve(remote: RemoteConfigDocument): Any?
}

/**
 * The remote-config state: the stored config and the generation that
 * tells a fetch whose result is still wanted (reset starts a new one) apart from a stale one.
 * Only one config fetch runs at a time; it holds its generation until released.
 */
class ConfigState(private val server: ConfigServer, resolver: Resolver? = null) {
    val cache = ConfigCache()
    val `lock$RemoteConfig` = Any()
    val `generation$RemoteConfig` = AtomicInteger()
    /**
     * The generation of the fetch now running, or null when none runs. It is read and written only
     * while the lock is held.
     */
    private var fetching: Int? = null
    private val initialized = CompletableDeferred<Unit>()

    @Volatile
    var isEnabled = false
        private set

    /** By default it loads the blobs of the entries flagged for prefetch. */
    val resolver: Resolver = resolver ?: Resolver { remote ->
        fetchConfigValues(remote, remote.topics.values.flatMap { it.values }.filter { it.prefetch }.map { it.blob })
    }

    /** Called once at start with the SDK setting and the config kept on disk, if any. */
    fun initialize(enabled: Boolean, stored: RemoteConfigDocument?) {
        isEnabled = enabled
        if (stored != null) cache.put(stored, Date())
        // complete has effect only the first time. A repeated initialize still updates isEnabled
        // and the cache, but the awaiters were already released.
        initialized.complete(Unit)
    }

    suspend fun awaitInitialized() {
        initialized.await()
    }

    /** The generation a new fetch holds, or null while another fetch holds one. */
    fun beginFetch(): Int? = synchronized(`lock$RemoteConfig`) {
        // Example: with generation 0 and no fetch running, the caller gets 0 and fetching becomes
        // 0. A second caller then gets null until release(0) or reset.
        if (fetching != null) null else `generation$RemoteConfig`.get().also { fetching = it }
    }

    fun `release$RemoteConfig`(generation: Int) {
        synchronized(`lock$RemoteConfig`) {
            // After a reset, a fetch from before it holds an old generation that no longer
            // matches. Its late release therefore cannot free the slot of a newer fetch.
            if (fetching == generation) fetching = null
        }
    }

    fun `store$RemoteConfig`(cache: ConfigCache, response: ConfigResponse, raw: RawResponse, date: Date) {
        cache.put(response.config, date)
    }

    /** Forgets the stored config and makes any fetch in flight stale. */
    fun reset() {
        // The generation bump and the clearing of the slot happen under one lock, so beginFetch
        // cannot hand out the old generation in between. The cache is cleared in the same step.
        synchronized(`lock$RemoteConfig`) {
            `generation$RemoteConfig`.incrementAndGet()
            fetching = null
            cache.clear()
        }
    }

    /** Fetches a newer config and stores it; answers with the stored config, or [remote] when none came. */
    suspend fun fetchConfig(remote: RemoteConfigDocument): Any? {
        // When another fetch holds the slot, this one does not wait; it answers with the caller's
        // document at once.
        val generation = beginFetch() ?: return remote
        val response = try {
            server.fetchConfig()
        } catch (e: Throwable) {
            `release$RemoteConfig`(generation)
            throw e
        }
        if (response == null) {
            `release$RemoteConfig`(generation)
            return remote
        }
        `fetchAndCacheConfig$RemoteConfig`(this, response, generation, cache, Date())
        // The cache is read after the store step, so if a reset emptied it meanwhile, the answer
        // is remote.
        return cache.config ?: remote
    }

    /** The blob that [remote] names under [key]. */
    suspend fun fetchConfigValue(remote: RemoteConfigDocument, key: String): ByteArray? {
        val ref = remote.blobs[key] ?: return null
        return server.fetchBlob(ref)
    }

    suspend fun fetchConfigValues(remote: RemoteConfigDocument, keys: Collection<String>): ValueBundle? {
        // Duplicate keys are dropped first so each blob is requested once. coroutineScope returns
        // only after every child started for the fetch has finished.
        val fetched = coroutineScope { `fetchAllValues$RemoteConfig`(keys.distinct(), this@ConfigState, remote) }
        val values = fetched.mapNotNull { (key, bytes) -> bytes?.let { key to it } }.toMap()
        // An empty result gives null, so to callers no keys and all-missing blobs look the same.
        return if (values.isEmpty()) null else ValueBundle(values)
    }
}

/** Tells the config sources about each new page, and that the page before it is gone. */
class ConfigWatcher(private val cache: ConfigCache, private val sources: List<UiConfigSource>) {
    suspend fun watch(): Nothing {
        var last = 0
        cache.pages.collect { page ->
            if (page != 0 && page != last) {
                if (last != 0) sources.forEach { it.remove(last) }
                sources.forEach { it.warmUp(page) }
                last = page
            }
        }
    }
}
