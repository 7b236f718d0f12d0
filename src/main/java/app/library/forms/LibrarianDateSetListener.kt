/*
 * Date-picker callback for LibrarianEdit that builds a Calendar at midnight of the picked day. It
 * shows that day in a label via DateFormatter.formatLocalized with language es, country PE and
 * pattern dd/MM/yyyy, and stores a yyyy-MM-dd'T'HH:mm:ss string in an activity field. The
 * constructor index chooses which label and field are used.
 */
package app.library.forms

import android.app.DatePickerDialog
import android.widget.DatePicker
import format.DateFormatter
import app.helper.AppHelper
import pe.telbevio.modules.library.librarian.LibrarianEdit
import java.util.Calendar
import java.util.Locale

class LibrarianDateSetListener(private val activity: LibrarianEdit, private val caseIndex: Int) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        when (caseIndex) {
            0->{
                val pattern = "dd/MM/yyyy"
                val calendar = Calendar.getInstance()
                // Calendar.getInstance starts at the current moment and set(year, month, day)
                // leaves the clock fields untouched, so the zeroing below makes the stored string
                // carry 00:00:00. Month is zero-based, so month 0, day 9 is the ninth of January.
                calendar.set(year, month, dayOfMonth)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val date = DateFormatter.formatLocalized("es", "PE", calendar.time, pattern)
                activity.binding.errorLabel.text = date
                activity.code = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar.time,Locale.US)
            }
            else->{
                val pattern = "dd/MM/yyyy"
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val date = DateFormatter.formatLocalized("es", "PE", calendar.time, pattern)
                activity.binding.hintLabel.text = date
                activity.grade = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", calendar.time,Locale.US)
            }
        }
    }
}
