/*
 * Compares any two Comparable values in natural or reversed order, and flips between two shared
 * instances instead of wrapping.
 */
package app.order

import java.util.Comparator

class OrderComparator(private val kind: Int) : Comparator<Any?> {
    companion object {
        @JvmField val NATURAL = OrderComparator(0)
        @JvmField val REVERSED = OrderComparator(1)
    }

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        // Kind 0 calls a.compareTo(b); the other kind swaps the arguments, so compare(1, 2) is
        // negative for NATURAL and positive for REVERSED.
        0 -> ((a as @kotlin.jvm.JvmSuppressWildcards Comparable<Any?>).compareTo(b as Comparable<Any?>))
        else -> ((b as @kotlin.jvm.JvmSuppressWildcards Comparable<Any?>).compareTo(a as Comparable<Any?>))
    }

    /**
     * Returns the opposite shared instance, so reversing twice gives back the original.
     */
    override fun reversed(): Comparator<Any?> = when (kind) {
        0 -> REVERSED
        else -> NATURAL
    }
}
