// Stand-in for Jetpack Compose UI text's TextRange (androidx.compose.ui:ui-text is not a
// dependency of the app): a range of text from start to end (end excluded), compared by value.
package androidx.compose.ui.text

class TextRange(val start: Int, val end: Int) {
    val min: Int get() = minOf(start, end)
    val max: Int get() = maxOf(start, end)
    val collapsed: Boolean get() = start == end

    override fun equals(other: Any?): Boolean = other is TextRange && other.start == start && other.end == end

    override fun hashCode(): Int = 31 * start + end

    override fun toString(): String = "TextRange($start, $end)"
}
