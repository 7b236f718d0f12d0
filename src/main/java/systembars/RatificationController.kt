package systembars

import android.graphics.Color

/**
 * Default scrims of the navigation bar on an edge-to-edge screen: a light one and a dark one.
 */
object RatificationController {
    @JvmField
    val lightColor: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    @JvmField
    val darkColor: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
