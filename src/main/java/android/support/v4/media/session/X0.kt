/*
 * Suspending guard that requires a stored config before block runs.
 */
@file:JvmName("X0")

package android.support.v4.media.session

import app.remoteconfig.RemoteConfig

/** Runs [block] with the active page once a config is stored; otherwise calls [onMiss] and gives null. */
suspend fun <T> x0(rc: RemoteConfig, onMiss: () -> Unit, block: suspend (page: Int) -> T): T? {
    if (rc.config == null) {
        onMiss()
        return null
    }
    // activePage is read once at this point, so later changes do not reach a block that is already
    // running.
    return block(rc.activePage.get())
}
