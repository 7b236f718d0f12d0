/*
 * Outline whose bounds are recomputed from the PathHolder's Android path on every read. The result
 * is written into the holder's shared RectF, the same one fillRoundRectPath fills.
 */
package ui.graphics

import android.graphics.RectF
import ui.geometry.FloatRect

class PathOutline(val path: PathHolder) : Outline2() {

    override val bounds: FloatRect
        get() {
            if (path.rect == null) {
                path.rect = RectF()
            }
            val rect = path.rect!!
            path.androidPath.computeBounds(rect, true)
            return FloatRect(rect.left, rect.top, rect.right, rect.bottom)
        }
}
