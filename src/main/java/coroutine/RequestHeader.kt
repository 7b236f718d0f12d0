package coroutine

import kotlinx.coroutines.sync.Mutex

/**
 * Coordinates access to one storage file within this process: the normalized [filePath] names it
 * and [lock] serializes its writers.
 */
class RequestHeader(val filePath: String) {
    val lock: Mutex = Mutex()

    override fun toString(): String = "RequestHeader($filePath)"
}
