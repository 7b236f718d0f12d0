/*
 * Outline of a plain rectangle: bounds return the wrapped rect itself, and equality and hash
 * depend on that rect alone.
 */
package ui.graphics

import ui.geometry.FloatRect

class RectOutline(val rect: FloatRect) : Outline2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectOutline) return false

        if (rect != other.rect) return false

        return true
    }

    override fun hashCode(): Int {
        return rect.hashCode()
    }

    override val bounds: FloatRect
        get() = rect
}
