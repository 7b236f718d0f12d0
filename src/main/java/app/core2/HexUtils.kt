package app.core2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/** Coroutine helpers shared by the coroutine copies: debug addresses, scopes, async start. */
object HexUtils {
    /** The identity hash of [value] in hex, as coroutine debug strings show it. */
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))

    /** Hands an uncaught [exception] to the context's [CoroutineExceptionHandler] (or the thread's). */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleException(context: CoroutineContext, exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    /** A scope over [context]. */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** A scope over [context] (a dispatcher, usually). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** Starts [block] in [scope] and returns its deferred result. */
    @JvmStatic
    fun <T> startAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        scope.async(block = block)
}
