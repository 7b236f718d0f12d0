/*
 * Iterates chars from first toward last by step, yielding last once; if first is already past last
 * for the step's direction, hasNext starts false.
 */
package app.chars

internal class CharProgressionIterator(first: Char, last: Char, private val step: Int) : Iterator<Char> {
    private val last: Int = last.code
    private var hasNext: Boolean = if (this.step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    private var next: Int = if (hasNext) first.code else this.last

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // Reaching last ends iteration, and any further call throws.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
