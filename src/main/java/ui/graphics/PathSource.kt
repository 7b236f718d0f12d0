/*
 * Adds a rounded rectangle to a PathHolder's Android path and keeps the rect and radii it used in
 * reusable holder fields.
 */
package ui.graphics

import android.graphics.Path
import android.graphics.RectF
import app.camera.StringBuilderFactory
import app.exception.CodedException
import ui.geometry.CornerRadii
import ui.geometry.RoundedRect

interface PathSource {
    companion object {
        // Stores the round rect's bounds and corner radii in the holder, then adds the shape to its path
        @JvmStatic
        fun fillRoundRectPath(source: PathSource, roundRect: RoundedRect) {
            // source must be a PathHolder, or the cast throws ClassCastException. rect and
            // roundRectRadii are allocated once and overwritten on each call.
            with(source as PathHolder) {
                if (rect == null) {
                    rect = RectF()
                }
                rect!!.set(
                    roundRect.left,
                    roundRect.top,
                    roundRect.right,
                    roundRect.bottom
                )
                if (roundRectRadii == null) {
                    roundRectRadii = FloatArray(8)
                }
                // Eight floats as x/y pairs, clockwise from top-left, which is the order
                // Path.addRoundRect reads them in.
                roundRectRadii!!.apply {
                    this[0] = CornerRadii.x(roundRect.topLeftCornerRadius)
                    this[1] = CornerRadii.y(roundRect.topLeftCornerRadius)
                    this[2] = CornerRadii.x(roundRect.topRightCornerRadius)
                    this[3] = CornerRadii.y(roundRect.topRightCornerRadius)
                    this[4] = CornerRadii.x(roundRect.bottomRightCornerRadius)
                    this[5] = CornerRadii.y(roundRect.bottomRightCornerRadius)
                    this[6] = CornerRadii.x(roundRect.bottomLeftCornerRadius)
                    this[7] = CornerRadii.y(roundRect.bottomLeftCornerRadius)
                }
                // Winding follows StringBuilderFactory.indexOf(1): 0 gives counter-clockwise and 1
                // gives clockwise. Any other result throws CodedException(3) before the path
                // changes.
                val direction = when (StringBuilderFactory.indexOf(1)) {
                    0 -> Path.Direction.CCW
                    1 -> Path.Direction.CW
                    else -> throw CodedException(3)
                }
                // addRoundRect appends a contour without resetting the path, so two calls leave
                // two shapes in it.
                androidPath.addRoundRect(rect!!, roundRectRadii!!, direction)
            }
        }
    }
}
