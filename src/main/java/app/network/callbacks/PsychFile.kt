package app.network.callbacks

import app.helper.AppHelper

class PsychFile(
    val id: String, val title: String,
    val expirationDate: String,
    val generatedBy: String,
    val expired: Boolean,
    val active: Boolean
) : Comparable<PsychFile> {
    /** Whether the family may see the file: the VisFam flag, passed as the fifth argument. */
    val visible: Boolean get() = expired

    // Latest expiration date first; files whose date cannot be parsed compare as equal.
    override fun compareTo(other: PsychFile): Int {
        val date1 = AppHelper.parseFlexibleDate(expirationDate)
        val date2 = AppHelper.parseFlexibleDate(other.expirationDate)

        // Comparing date2 to date1, not the reverse, is what puts later expiration dates first.
        return if (date1 == null || date2 == null) 0 else date2.time.compareTo(
            date1.time
        )
    }
}
