package app.scope

import app.core2.CoroutineStates
import app.core2.Failure
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine that runs a block in its own scope: it records the block's result, decided once,
 * and is unregistered from its parent when done.
 */
abstract class Coroutine<R>(override val context: CoroutineContext) : Continuation<R> {

    private var state: Any? = CoroutineStates.UNDECIDED
    private var registered = true

    /**
     * Records result as the final state unless one is recorded already; returns the final state
     * (a Failure for an exception).
     */
    fun decide(result: Any?): Any? {
        if (state === CoroutineStates.UNDECIDED) {
            state = result
        }
        return state
    }

    /** Detaches this coroutine from its parent. */
    fun unregister() {
        registered = false
    }

    val isRegistered: Boolean get() = registered

    override fun resumeWith(result: Result<R>) {
        decide(result.exceptionOrNull()?.let { Failure(false, it) } ?: result.getOrNull())
    }
}
