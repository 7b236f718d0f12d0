package app.core2

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher that needs no dispatch: work runs at once in the calling thread
 * ([AbstractDispatcher.isDispatchNeeded] is false for it).
 */
internal object UnconfinedDispatcher : AbstractDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }

    /** Nothing to intercept: continuations resume where they are resumed. */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation

    override fun toString(): String = "Dispatchers.Unconfined"
}
