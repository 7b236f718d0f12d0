package ui.geometry

/**
 * A rectangle of float edges (left, top, right, bottom), compared by value.
 */
data class FloatRect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
}
