/*
 * Handles the date chosen in a picker dialog. A pickerKind of 0 sets the filter's start date and
 * any other value sets its end date. Each path then re-runs the filter with the trimmed search
 * text and shows the chosen date, title-cased, in its own label.
 */
package app.adapter3

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helper.AppHelper
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter
import java.util.Calendar
import java.util.Locale

class TriageDatePickerListener(
    private val filter: TriageListFilter,
    private val pickerKind: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (pickerKind) {
            0 -> {
                // The calendar keeps the current time of day, since only year, month and day are
                // replaced. The month is zero-based, just as the dialog passes it.
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                filter.startDate = calendar

                filter.applyFilter(filter.searchInput.text.toString().trim())

                filter.binding.countText.text = AppHelper.toTitleCase(
                    AppHelper.formatDate("dd MMM yyyy", calendar.time, Locale("es", "PE"))
                )
            }
            else -> {
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                filter.endDate = calendar

                filter.applyFilter(filter.searchInput.text.toString().trim())

                filter.binding.statusText.text = AppHelper.toTitleCase(
                    AppHelper.formatDate("dd MMM yyyy", calendar.time, Locale("es", "PE"))
                )
            }
        }
    }
}
