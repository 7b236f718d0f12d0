/*
 * Callback that takes a picked Calendar and writes it into PermissionAddActivity. The branch fixed
 * at construction decides which two fields receive it and which label shows it, formatted with the
 * pattern dd/MM/yyyy.
 */
package app.assistance.justify

import app.helper.AppHelper
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import java.util.Calendar
import java.util.Locale

// caseIndex 0 sets the start date, any other value the end date
class PermissionDateSetter(private val activity: PermissionAddActivity, private val caseIndex: Int) : (Calendar) -> Unit {

    override operator fun invoke(calendar: Calendar) {
        when (caseIndex) {
            0 -> {
                // Both fields receive the same reference, so a later change to the Calendar
                // through one field is also seen through the other; the else branch works the same
                // way with its own pair.
                activity.calendar = calendar
                activity.fromDate = calendar
                val dateFromText = AppHelper.formatDate("dd/MM/yyyy", calendar.time, Locale.US)
                activity.binding.hintLabel.text = dateFromText
            }
            else -> {
                activity.startDate = calendar
                activity.toDate = calendar
                val dateFromText = AppHelper.formatDate("dd/MM/yyyy", calendar.time, Locale.US)
                activity.binding.titleLabel.text = dateFromText
            }
        }
    }
}
