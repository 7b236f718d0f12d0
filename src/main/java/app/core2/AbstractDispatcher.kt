/*
 * Base for coroutine dispatchers, stored in a context under the ContinuationInterceptor key, with
 * subclasses supplying dispatch. Lookups and removals accept that key or a ContextKey derived from
 * it, and the ContextKey's factory decides whether this element matches. Every subclass except
 * UnconfinedDispatcher reports that a dispatch is needed.
 */
package app.core2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class of dispatchers: a [ContinuationInterceptor] that hands blocks of work to [dispatch].
 */
internal abstract class AbstractDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor
{
    /** Dispatches [block] for execution in [context]. */
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /** Dispatches [block] for execution. */
    open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Yielded work takes the normal dispatch path unless a subclass overrides this.
        dispatch(context, block)
    }

    /** @suppress **/
    open fun isDispatchNeeded(context: CoroutineContext): Boolean =
        this !is UnconfinedDispatcher

    /** @suppress **/
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (key is ContextKey) {
            // A ContextKey matches when it is this key or derives from it. For example,
            // dispatcherKey has the base ContinuationInterceptor.Key, so its factory casts this
            // element and returns it.
            @Suppress("UNCHECKED_CAST")
            if (this.key !== key && key.baseKey !== this.key) null
            else key.keyFactory(this) as E?
        } else {
            @Suppress("UNCHECKED_CAST")
            if (ContinuationInterceptor.Key === key) this as E else null
        }

    /** @suppress **/
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (key is ContextKey) {
            // Removal needs both a matching key and a factory that accepts this element; otherwise
            // the context is returned unchanged.
            if ((this.key === key || key.baseKey === this.key) && key.keyFactory(this) != null)
                EmptyCoroutineContext else this
        } else
            if (ContinuationInterceptor.Key === key) EmptyCoroutineContext else this

    /** @suppress **/
    override fun toString() = "${this::class.java.simpleName}@${HexUtils.hexAddress(this)}"

    companion object {
        /** Key that finds a dispatcher through [ContinuationInterceptor.Key]. */
        @JvmField
        val dispatcherKey = ContextKey(ContinuationInterceptor.Key) { it as? AbstractDispatcher }
    }
}
