/*
 * Wraps a received body and decodes it on demand, unzipping only when the encoding is gzip in any
 * letter case.
 */
package app.transport

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

/** A body that could not be decoded with its content encoding. */
class DecodeException(message: String, cause: Throwable?) : Exception(message, cause)

/** A backend response body as received, with its content encoding ("gzip" or none). */
class RawResponse(private val body: ByteArray, private val contentEncoding: String? = null) {
    /** The decoded body; throws DecodeException when a gzip body is corrupt. */
    val bytes: ByteArray
        get() = if (contentEncoding.equals("gzip", ignoreCase = true)) {
            // Decoding runs again on every read of bytes; nothing is cached.
            try {
                GZIPInputStream(ByteArrayInputStream(body)).use { it.readBytes() }
            } catch (e: IOException) {
                throw DecodeException("Invalid gzip body", e)
            }
        } else {
            // A null or other encoding returns the very array the constructor was given.
            body
        }
}
