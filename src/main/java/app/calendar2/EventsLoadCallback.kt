/*
 * Turns a list of calendar records into marked days on the fragment's calendar view. onResult
 * reads each record's start time, merges records that share a calendar day, and renders one
 * drawable per day. It then replaces the fragment's shared `events` list, passes that same list to
 * the calendar view, and reselects the selected date when it lies in the displayed month.
 * onPageChanged forwards the new page's date to the fragment, and errors are ignored.
 */
package app.calendar2

import android.graphics.Color
import android.util.Log
import app.callbacks.ActionCallback
import app.helper.AppHelper
import com.applandeo.materialcalendarview.CalendarDay
import listeners.FileChangeListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import pe.telbevio.tools.constructors.Event
import pe.telbevio.tools.constructors.Events
import pe.telbevio.tools.constructors.mycalendar.EventMyCalendarFb

class EventsLoadCallback(
    val calendarFragment: CalendarEventFragment
) : FileChangeListener, ActionCallback {

    /**
     * `result` must be an `ArrayList<EventMyCalendarFb>`, or the cast throws ClassCastException;
     * `extra` is not read.
     */
    override fun onResult(result: Any?, extra: Any?) {
        val fbModels = result as ArrayList<EventMyCalendarFb>
        var f = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.US)
        val events = fbModels.map {
            // `dstart` is read as epoch milliseconds. A null value becomes 0, and a non-numeric
            // string throws NumberFormatException.
            val dateDeb = Date((it.dstart ?: "0").toLong())
            // Each record begins as its own `Events` holding exactly one blue `Event` with empty
            // text, which is why the merge below can take `events[0]`.
            val event = Events(dateDeb, Event("", Color.BLUE))
            Log.d("date info", it.toInfo())
            event
        }
        var eventsTemp = ArrayList<Events>()
        // Events on the same day are merged into a single entry.
        for (event in events) {

            // The day key ignores time of day and uses the default time zone. For example, two
            // records at 09:00 and 18:00 on one day give the same key, so the second record's
            // `Event` joins the first entry's list, which grows to two.
            f = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val i = eventsTemp.indexOfFirst {
                f.format(it.date) == f.format(event.date)
            }
            if (i != -1) {
                // This appends to the list already stored in `eventsTemp`, so that list must be
                // mutable.
                eventsTemp[i].events.add(event.events[0])
            }
            else {
                eventsTemp.add(event)
            }
        }
        // The fragment's list is replaced in place rather than reassigned, because the same list
        // object is passed to `setCalendarDays` below.
        calendarFragment.events.clear()
        calendarFragment.events.addAll(
            eventsTemp.map {
                val calendar = Calendar.getInstance()
                calendar.time = it.date

                CalendarDay(calendar).apply {
                    imageDrawable = AppHelper.renderEventsDrawable(
                        calendarFragment.activity,
                        it.events,
                        3
                    )
                }
            }
        )
        calendarFragment.binding.calendarView.setCalendarDays(calendarFragment.events)
        // The pattern `yyyy-MM` makes any two days of the same month compare equal. The selected
        // date is reapplied only when it is in the page currently shown.
        var selectedDate = calendarFragment.binding.calendarView.firstSelectedDate
        f = SimpleDateFormat("yyyy-MM", Locale.US)
        val selectedDateStr = f.format(selectedDate.time)
        val pageDateStr = f.format(calendarFragment.binding.calendarView.currentPageDate.time)
        if (selectedDateStr.equals(pageDateStr, ignoreCase = true)) {
            calendarFragment.selectDate(selectedDate.time)
        }
    }

    /**
     * A failed load leaves the previously shown calendar days untouched.
     */
    override fun onError(e: Throwable) {
    }

    override fun onPageChanged() {
        calendarFragment.onMonthChanged(calendarFragment.binding.calendarView.currentPageDate.time)
    }
}
