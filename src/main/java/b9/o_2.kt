package b9

import app.util.SecureStoreHelper
import kotlinx.coroutines.channels.Channel

/**
 * Callbacks of a SecureStoreHelper. With an onComplete (kind 7): run once the actor's scope
 * completes; it reports the cause, closes the queue and drops what is still queued. With a
 * callback: receives the lines of the events file and passes them on, read through the
 * helper's deserializer.
 */
class o_2 : ob.ValueFunction, (Throwable?) -> Unit {
  private val target: Any?
  private val helper: SecureStoreHelper

  constructor(onComplete: g_2?, kind: Int, helper: SecureStoreHelper) {
    target = onComplete
    this.helper = helper
  }

  constructor(callback: ob.ValueFunction, helper: SecureStoreHelper) {
    target = callback
    this.helper = helper
  }

  override fun invoke(cause: Throwable?) {
    (target as g_2?)?.a(cause)
    val queue = helper.tertiary as Channel<Any?>
    queue.close(cause)
    while (queue.tryReceive().isSuccess) {
      (helper.quaternary as ac.q_2).decrementAndGet()
    }
  }

  override fun apply(value: Any?): Any? {
    val deserializer = helper.quaternary as ob.ValueFunction
    val events = (value as Sequence<*>).mapNotNull { deserializer.apply(it) }
    return (target as ob.ValueFunction).apply(events)
  }
}
