package enumentry

import java.io.Serializable

/**
 * Read-only list over an enum's entries in ordinal order. Membership and lookup go through the
 * element's ordinal and an identity check, not a scan.
 */
class EnumEntryList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // Identity check against the entry at the element's ordinal
        return element.ordinal >= 0 && element.ordinal < entries.size && entries[element.ordinal] === element
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Identity check against the entry at the element's ordinal
        if (ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element) return ordinal
        return -1
    }

    /**
     * Enum entries are distinct, so an element occurs at most once and its last index equals its
     * first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
