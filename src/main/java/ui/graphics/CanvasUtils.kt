/*
 * Unwraps a ShowHandler to its Canvas; any non-AndroidCanvas argument throws ClassCastException.
 */
package ui.graphics

import android.graphics.Canvas

abstract class CanvasUtils {
    companion object {
        val sharedCanvas: Canvas = android.graphics.Canvas()
        fun toCanvas(androidCanvas: ShowHandler): Canvas = (androidCanvas as AndroidCanvas).canvas
    }
}
