package app.core2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the coroutine copies start their work on (kotlinx.coroutines' own). */
object CoroutineDispatchers {
    /** The shared pool for CPU work. */
    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default
}
