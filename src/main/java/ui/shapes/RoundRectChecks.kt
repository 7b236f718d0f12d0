package ui.shapes

import ui.geometry.RoundedRect

/** Checks on rounded rectangles. */
object RoundRectChecks {
    /**
     * True when all four corners have the same radius, with x equal to y, so the platform can
     * draw the shape without a path.
     */
    @JvmStatic
    fun isSimple(rect: RoundedRect): Boolean {
        val r = rect.topLeftCornerRadius
        return r == rect.topRightCornerRadius && r == rect.bottomRightCornerRadius &&
            r == rect.bottomLeftCornerRadius &&
            ui.geometry.CornerRadii.x(r) == ui.geometry.CornerRadii.y(r)
    }
}
