/*
 * Mode 0 takes the picked Calendar, stores its millisecond time on the manual attendance screen,
 * reloads attendance for that section and date, and relabels the date in Spanish (Peru) form. Any
 * other mode ignores the argument and resumes the held continuation with Unit.
 */
package app.adapters

import app.helper.AppHelper
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation

class CalendarPickCallback(
    private val itemContext: Any,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(param1: Any?): Any? = when (mode) {
        0 -> {
            val cal = param1 as Calendar
            val ts = cal.time.time
            val host = itemContext as RegisterAssistanceManual
            // Set before loadAttendance, which reads selectedDate.
            host.selectedDate = ts
            with(host) { loadAttendance(idSec, selectedDate) }
            host.binding.dateLabel.text =
                AppHelper.capitalizeFirst(
                    AppHelper.formatDate("EEEE, dd 'de' MMMM", Date(host.selectedDate), Locale("es", "PE"))
                )
            Unit
        }
        else -> {
            (itemContext as Continuation<Unit>).resumeWith(Result.success(Unit))
            Unit
        }
    }
}
