/*
 * Receives the day picked in the dialog opened by showDatePicker and stores it as the owner's
 * start or end date, depending on isFrom. It then rewrites both date labels in the fragment's
 * format.
 */
package appointments

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateRangeListener(
    val isFrom: Boolean,
    val owner: AppointmentFilterFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        val c = Calendar.getInstance()
        // set keeps the current time of day from getInstance. The month arrives zero-based, as
        // Calendar expects.
        c.set(year, month, day)

        if (isFrom) {
            owner.dateFrom = c.time
        } else {
            owner.dateTo = c.time
        }

        val format = SimpleDateFormat("dd, MMM yyyy", Locale("es", "Pe"))

        owner.binding.dateFromText.text = format.format(owner.dateFrom)
        owner.binding.dateToText.text = format.format(owner.dateTo)
    }
}
