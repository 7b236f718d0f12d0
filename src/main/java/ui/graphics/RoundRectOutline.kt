/*
 * Outline of a rounded rectangle whose bounds ignore the corner radii. Equality and hash use only
 * roundRect, so the derived path plays no part in them.
 */
package ui.graphics

import ui.geometry.FloatRect
import ui.geometry.RoundedRect
import ui.shapes.RoundRectChecks

class RoundRectOutline(val roundRect: RoundedRect) : Outline2() {
    // Only non-simple round rects need a backing path
    val roundRectPath: PathHolder? = if (RoundRectChecks.isSimple(roundRect)) null else {
        // The path is built once, at construction, and holds a single rounded-rect contour.
        val p = Outline2.createPath()
        PathSource.fillRoundRectPath(p, roundRect)
        p
    }

    override val bounds: FloatRect get() = with(roundRect){ FloatRect(left, top, right, bottom) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRectOutline) return false
        if (roundRect != other.roundRect) return false
        return true
    }

    override fun hashCode(): Int {
        return roundRect.hashCode()
    }
}
