/*
 * Inclusive char range where start above end means empty; all empty ranges are equal to each other
 * and hash to -1.
 */
package app.chars

class CharRange(
        start: Char,
        endInclusive: Char
) : CharProgression(start, endInclusive) {

    companion object {
        /**
         * Start 1 is above end 0, so this range is empty.
         */
        val EMPTY = CharRange(1.toChar(), 0.toChar())
    }

    fun isEmpty(): Boolean = first.compareTo(last) > 0

    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"
}
