package ui.geometry

/**
 * A rectangle with rounded corners; each corner radius is packed by [CornerRadii] (x and y).
 */
data class RoundedRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftCornerRadius: Long = 0L,
    val topRightCornerRadius: Long = 0L,
    val bottomRightCornerRadius: Long = 0L,
    val bottomLeftCornerRadius: Long = 0L
)
