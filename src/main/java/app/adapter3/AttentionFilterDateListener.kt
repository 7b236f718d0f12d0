/*
 * Receives a date chosen in a picker, stores it as one end of the filter's date range, reapplies
 * the filter and shows the date on the filter screen. Kind 0 sets the end date and statusText; any
 * other kind sets the start date and countText.
 */
package app.adapter3

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.helper.AppHelper
import java.util.Calendar
import java.util.Locale
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter

class AttentionFilterDateListener(val filter: AttentionListFilter, val kind: Int) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        with (filter) {
            when (kind) {
                0 -> {
                    val mode: Int = AttentionListFilter.defaultMode
                    // getInstance keeps the current time of day; only the year, the zero-based
                    // month and the day are replaced.
                    val calendar: Calendar = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                    endDate = calendar
                    // The date is assigned before this call, so the refilter already uses it; the
                    // search term is trimmed first.
                    filterAttentions(searchInput.text.toString().trim())
                    // Shows the day, the abbreviated English month and the year, then title-cases
                    // the result.
                    binding.statusText.setText( AppHelper.toTitleCase(AppHelper.formatDate("dd MMM yyyy", calendar.time, Locale.US)))
                }
                else -> {
                    val mode: Int = AttentionListFilter.defaultMode
                    val calendar: Calendar = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                    startDate = calendar
                    filterAttentions(searchInput.text.toString().trim())
                    binding.countText.setText(
                        AppHelper.toTitleCase(
                            AppHelper.formatDate(
                                "dd MMM yyyy",
                                calendar.time,
                                Locale.US
                            )
                        ))
                }
            }
        }
    }
}
