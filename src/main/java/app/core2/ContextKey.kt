package app.core2

import kotlin.coroutines.CoroutineContext

/**
 * A key for an element of a [CoroutineContext] that also matches the key it was derived from.
 * [keyFactory] picks the matching element out of a candidate, or returns null.
 *
 * @see AbstractDispatcher.minusKey
 * @see AbstractDispatcher.get
 */
internal class ContextKey(baseKey: CoroutineContext.Key<*>, val keyFactory: (CoroutineContext.Element)->CoroutineContext.Element?)
    : CoroutineContext.Key<CoroutineContext.Element> {

    /**
     * The base-most key that this key was derived from, so that keys built on other keys are not nested.
     */
    val baseKey: CoroutineContext.Key<*> = (baseKey as? ContextKey)?.baseKey ?: baseKey
}
