/*
 * Keeps one text file as a data store. Cache holds the latest state for readers, Connection opens
 * one StoreConnection on demand, and Coordinator's mutex runs StartTask blocks one at a time. A
 * missing file reads as null.
 */
package o0

import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Data store over one text file, with its in-memory state (cache) and a write lock (coordinator()). */
class FileDataStore(private val file: File) {
  @JvmField val cache = Cache()

  /** The file's connection, opened on first use. */
  @JvmField val connection = Connection()
  private val coordinator = Coordinator()

  fun coordinator(): Coordinator = coordinator

  fun read(): String? = if (file.exists()) file.readText() else null

  fun write(data: String?) {
    // Null means no data, so the file is removed and a later read returns null.
    if (data == null) file.delete() else file.writeText(data)
  }

  /** Latest state seen by readers: a Data with data, or whatever state update() last set. */
  class Cache {
    @Volatile @JvmField var state: Any? = null

    fun update(newState: Any?) {
      state = newState
    }
  }

  /** Lazily opened connection: current holds cb.UninitializedValue.INSTANCE until getValue() first opens it. */
  class Connection {
    @Volatile @JvmField var current: Any? = cb.UninitializedValue.INSTANCE

    @Synchronized
    fun getValue(): Any? {
      // The check runs under the monitor, so concurrent first calls open only one connection.
      if (current === cb.UninitializedValue.INSTANCE) current = StoreConnection()
      return current
    }
  }

  /** Runs blocks that read and write the file one at a time. */
  class Coordinator {
    private val lock = Mutex()

    /**
     * The kotlinx Mutex is not reentrant, so calling this again from inside block suspends
     * forever.
     */
    suspend fun runLocked(block: StartTask): Any? = lock.withLock { block.run() }
  }

  companion object {
    /** Reads the file into a data state; nothing is written. */
    @JvmStatic
    suspend fun readData(store: FileDataStore, locked: Boolean): Any? = Data(store.read())
  }
}
