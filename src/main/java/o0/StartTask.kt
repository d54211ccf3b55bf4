/*
 * Runs one read, transform and write pass over a FileDataStore.
 */
package o0

import app.util.SecureStoreHelper
import kotlin.coroutines.Continuation

/**
 * Start of a store under its lock: reads the data, passes it through each start task of the
 * helper (functions from old to new data, in order) and writes the result back.
 */
class StartTask(private val store: FileDataStore, private val helper: SecureStoreHelper, completion: Continuation<*>?) {
  fun run(): Any? {
    var data: Any? = store.read()
    // Each task receives the previous task's result; the first receives null when the file is
    // missing.
    for (task in helper.tertiary as List<*>) {
      data = (task as ob.ValueFunction).apply(data)
    }
    // A null result deletes the file; a result that is not a String throws before anything is
    // written.
    store.write(data as String?)
    return Data(data)
  }
}
