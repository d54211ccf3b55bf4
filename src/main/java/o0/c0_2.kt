package o0

import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Data store over one text file, with its in-memory state (h) and a write lock (h()). */
class c0_2(private val file: File) {
  @JvmField val h = Cache()

  /** The file's connection, opened on first use. */
  @JvmField val j = Connection()
  private val coordinator = Coordinator()

  fun h(): Coordinator = coordinator

  fun read(): String? = if (file.exists()) file.readText() else null

  fun write(data: String?) {
    if (data == null) file.delete() else file.writeText(data)
  }

  /** Latest state seen by readers: a d_2 with data, or whatever state m() last set. */
  class Cache {
    @Volatile @JvmField var state: Any? = null

    fun m(newState: Any?) {
      state = newState
    }
  }

  /** Lazily opened connection: b holds cb.UninitializedValue.INSTANCE until getValue() first opens it. */
  class Connection {
    @Volatile @JvmField var b: Any? = cb.UninitializedValue.INSTANCE

    @Synchronized
    fun getValue(): Any? {
      if (b === cb.UninitializedValue.INSTANCE) b = j0_2()
      return b
    }
  }

  /** Runs blocks that read and write the file one at a time. */
  class Coordinator {
    private val lock = Mutex()

    suspend fun b(block: l_2): Any? = lock.withLock { block.run() }
  }

  companion object {
    /** Reads the file into a data state; nothing is written. */
    @JvmStatic
    suspend fun g(store: c0_2, locked: Boolean): Any? = d_2(store.read())
  }
}
