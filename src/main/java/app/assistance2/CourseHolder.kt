package app.assistance2

/**
 * An item that carries an assistance type code (TipAsi), handed to the item's result handler when
 * it is tapped.
 */
interface CourseHolder {
    val tipAsi: String?
}
