/*
 * Forms a coroutine context as a linked chain: `element` is the most recently added entry and
 * `left` holds the rest. The chain ends in a single Element rather than EmptyContext, which
 * `containsAll` relies on when it casts. Lookups walk from the outer element inward. `plus` folds
 * another context into this one through `ContextOps(1)`, and `minusKey` rebuilds only the part of
 * the chain that changes.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    /**
     * Equality ignores order: two chains holding the same elements in different orders are equal.
     * Equal sizes plus every element of one being found in the other decide it.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    // Counts this element, the innermost left element and every nested combined context.
    private fun size(): Int {
        var current = this
        var size = 2
        while (true) {
            // For C added after B after A, the chain is (C, (B, A)); the loop steps once into the
            // nested context, so the size is 3.
            current = current.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * An element counts as present only if the entry found under its key is equal to it.
     */
    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var current = context
        while (true) {
            if (!contains(current.element)) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                // The innermost `left` must be an Element; an EmptyContext here would fail the
                // cast.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * The fold runs from the innermost entry outward, so (C, (B, A)) visits A, then B, then C, and
     * `toString` prints "[A, B, C]".
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation.invoke(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var combined = this
        while (true) {
            // An element's `get` returns itself when the key matches, so the first match from the
            // outside wins.
            val elem = combined.element.get(key)
            if (elem != null) return elem
            val left = combined.left
            if (left !is CombinedContext) return left[key]
            combined = left
        }
    }

    /**
     * A sum does not depend on order, which agrees with `equals`.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // When the outer element holds the key, `left` is returned without being searched, so a
        // key is assumed to appear at most once in the chain.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance lets callers detect "nothing removed" by identity.
            newLeft === left -> this
            // A lone remaining element is returned bare so the chain never ends in EmptyContext.
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        when {
            context === EmptyContext -> this
            else -> context.fold(this, ContextOps(1)) as CoroutineContext
        }

    override fun toString(): String =
        "[" + (fold("", ContextOps(0)) as String) + "]"
}
