package fc

import kotlinx.coroutines.sync.Mutex

/** Mutex: c() suspends until locked, e() unlocks. */
class c_2 {
  private val mutex = Mutex()

  suspend fun c() {
    mutex.lock(null)
  }

  fun e(owner: Any?) {
    mutex.unlock(owner)
  }
}
