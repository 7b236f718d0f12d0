/*
 * Represents the context with no elements: lookups find nothing, removals change nothing, and
 * adding a context yields that context.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyContext : CoroutineContext, Serializable {
    /**
     * Any fold over it returns its seed unchanged, so counting gives 0 and text joining gives "".
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    /**
     * Identity checks against this single instance in CombinedContext and ContextOps depend on it
     * being an `object`.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
