/*
 * Receives the time chosen in the pickers that PermissionAddClickListener opens and stores it on
 * the activity. Action 0 sets endDate, the next default for its picker, and dueDate, which the
 * save reads as the start time, then shows it in captionLabel. Any other action does the same with
 * pickedDate, issueDate and errorLabel.
 */
package app.assistance.justify

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.helper.AppHelper
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import java.util.Calendar
import java.util.Locale

class PermissionTimeSetListener(
    private val activity: PermissionAddActivity,
    private val action: Int,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        when (action) {
            0 -> {
                // The Calendar keeps today's date; only hour and minute come from the picker, and
                // seconds and milliseconds are zeroed, so 14:07 gives 14:07:00.000.
                val calendarInstance = Calendar.getInstance()
                calendarInstance.set(Calendar.HOUR_OF_DAY, hour)
                calendarInstance.set(Calendar.MINUTE, minute)
                calendarInstance.set(Calendar.SECOND, 0)
                calendarInstance.set(Calendar.MILLISECOND, 0)
                activity.endDate = calendarInstance
                // Both fields point at the same Calendar object, so changing one also changes the
                // other.
                activity.dueDate = calendarInstance
                // The label uses 12-hour US form, "02:07 PM", while the save sends "14:07".
                val constructedValue = AppHelper.formatDate("hh:mm a", calendarInstance.time, Locale.US)
                activity.binding.captionLabel.text = constructedValue
            }
            else -> {
                val calendarInstance = Calendar.getInstance()
                calendarInstance.set(Calendar.HOUR_OF_DAY, hour)
                calendarInstance.set(Calendar.MINUTE, minute)
                calendarInstance.set(Calendar.SECOND, 0)
                calendarInstance.set(Calendar.MILLISECOND, 0)
                activity.pickedDate = calendarInstance
                activity.issueDate = calendarInstance
                val constructedValue = AppHelper.formatDate("hh:mm a", calendarInstance.time, Locale.US)
                activity.binding.errorLabel.text = constructedValue
            }
        }
    }
}
