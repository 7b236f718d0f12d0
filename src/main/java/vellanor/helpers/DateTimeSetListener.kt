/*
 * Completes a date-then-time pick by combining the year, month and day passed in with the chosen
 * hour and minute. The result is written to both the given calendar and the activity's calendar.
 * The activity then gets a display string in the title field and a machine-format string in
 * textBuffer, and its date check is run.
 */
package vellanor.helpers

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.helper.AppHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity

class DateTimeSetListener(
    private val calendar: Calendar,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val activity: VellaNorEditActivity,
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, h: Int, m: Int) {
        // Calendar treats month as zero-based. This five-field set leaves seconds and milliseconds
        // as they were.
        calendar.set(year, month, day, h, m)
        activity.calendar.set(year, month, day, h, m)
        // The display string uses a 12-hour clock with an AM/PM marker in the es-PE locale, while
        // textBuffer uses a 24-hour clock with Locale.US. For example, hour 14 appears as 02 in
        // the display and as 14 in textBuffer.
        val format: DateFormat = SimpleDateFormat("yyyy/MM/dd hh:mm:ss a", Locale("es", "PE"))
        val dateTime = format.format(activity.calendar.time)
        activity.textBuffer = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", activity.calendar.time, Locale.US)
        activity.binding.titleText.setText(dateTime)
        activity.isDateValid()
    }
}
