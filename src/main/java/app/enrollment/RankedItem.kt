/*
 * Labeled value with detail; sorting compares only order, ascending, ignoring the text fields.
 */
package app.enrollment

class RankedItem(
    val order: Int,
    val label: String?,
    val value: String?,
    val detail: String?
) : Comparable<RankedItem> {
    override fun compareTo(other: RankedItem): Int = order.compareTo(other.order)
}
