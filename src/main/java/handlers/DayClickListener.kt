package handlers

import android.content.Intent
import attendance.AttendanceFragment
import com.applandeo.materialcalendarview.CalendarDay
import com.applandeo.materialcalendarview.listeners.OnCalendarDayClickListener
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails

/**
 * Tap on a day of the attendance calendar (kind 27): the day becomes the selected date and the
 * attendance details of that month open for the child; the entry picked there comes back through
 * the fragment's helper launcher.
 */
class DayClickListener(@JvmField val fragment: AttendanceFragment, @JvmField val kind: Int) : OnCalendarDayClickListener {
    override fun onClick(calendarDay: CalendarDay) {
        fragment.selectedDate = calendarDay.calendar.time
        val intent = Intent(fragment.requireContext(), AssistanceFamAdvancedDetails::class.java)
        intent.putExtra("type", fragment.calendarType)
        intent.putExtra("idAluCicLec", fragment.childFamily?.idAluCicLec ?: "")
        intent.putExtra("codeGrade", fragment.childFamily?.codGra ?: "")
        intent.putExtra("nameChild", fragment.childFamily?.name ?: "")
        // The day shown (Details reads "y"), whether permissions may be opened there (the month's
        // pueAnuPer) and the school's justification rules (taken under "config_aad").
        intent.putExtra("y", calendarDay.calendar.timeInMillis)
        intent.putExtra("perRegPer", fragment.flagPending)
        app.dispatch6.TaggedDispatcher.put(fragment.dataSource, "config_aad")
        fragment.launcherHelper.launch(intent)
    }
}
