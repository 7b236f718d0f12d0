package ui.graphics

import ui.geometry.FloatRect

/**
 * The outline of a drawn shape: a rectangle, a rounded rectangle or a path. bounds is the box
 * that contains it.
 */
abstract class Outline2 {
    abstract val bounds: FloatRect

    companion object {
        /** The outline used before a shape is known: an empty rectangle at the origin. */
        @JvmStatic
        fun current(): Outline2 = RectOutline(FloatRect(0f, 0f, 0f, 0f))

        /** A new empty path for outlines that need one (round rects with uneven corners). */
        @JvmStatic
        fun createPath(): PathHolder = PathHolder()
    }
}
