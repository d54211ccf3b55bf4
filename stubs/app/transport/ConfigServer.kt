// Stand-in for the purchases backend's remote-config server: serves the config document and the
// blobs it references from memory. What it serves is what the host (or a test) published.
package app.transport

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConfigServer {
    /** The config response body, null while the server has none. */
    @Volatile
    var configBody: ByteArray? = null
    val blobs = ConcurrentHashMap<String, ByteArray>()
    val blobRequests = AtomicInteger()

    /** Answers with the published config, or null while there is none. */
    suspend fun fetchConfig(): RawResponse? = configBody?.let { RawResponse(it) }

    suspend fun fetchBlob(ref: String): ByteArray? {
        blobRequests.incrementAndGet()
        return blobs[ref]
    }
}
