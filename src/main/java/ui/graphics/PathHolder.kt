package ui.graphics

import android.graphics.Path
import android.graphics.RectF

/**
 * A drawable path backed by a platform [Path]; [rect] and [roundRectRadii] are scratch buffers
 * reused while shapes are added to it.
 */
class PathHolder(@JvmField val androidPath: Path = Path()) : PathSource {
    @JvmField
    var rect: RectF? = null

    @JvmField
    var roundRectRadii: FloatArray? = null
}
