/*
 * Acts either as a completion hook that closes and drains the helper's queue, or as a step that
 * deserializes event lines before passing them to the wrapped callback.
 */
package b9

import app.util.SecureStoreHelper
import kotlinx.coroutines.channels.Channel

/**
 * Callbacks of a SecureStoreHelper. With an onComplete (kind 7): run once the actor's scope
 * completes; it reports the cause, closes the queue and drops what is still queued. With a
 * callback: receives the lines of the events file and passes them on, read through the
 * helper's deserializer.
 */
class HelperCallback : ob.ValueFunction, (Throwable?) -> Unit {
  private val target: Any?
  private val helper: SecureStoreHelper

  constructor(onComplete: CompletionListener?, kind: Int, helper: SecureStoreHelper) {
    target = onComplete
    this.helper = helper
  }

  constructor(callback: ob.ValueFunction, helper: SecureStoreHelper) {
    target = callback
    this.helper = helper
  }

  override fun invoke(cause: Throwable?) {
    (target as CompletionListener?)?.onComplete(cause)
    val queue = helper.tertiary as Channel<Any?>
    queue.close(cause)
    // Closing first stops new sends. tryReceive still returns buffered items after close, and each
    // item drained lowers the pending count by one.
    while (queue.tryReceive().isSuccess) {
      (helper.quaternary as ac.PendingMessageCount).decrementAndGet()
    }
  }

  override fun apply(value: Any?): Any? {
    val deserializer = helper.quaternary as ob.ValueFunction
    // mapNotNull is lazy, so lines are deserialized only as the target iterates, and null results
    // are dropped.
    val events = (value as Sequence<*>).mapNotNull { deserializer.apply(it) }
    return (target as ob.ValueFunction).apply(events)
  }
}
