package app.ui.tasks

import app.callback2.ActionDispatcher

/**
 * Posted again and again while the date dialog opens (DispatchRunnable, CalendarDateDialog): kind 24
 * redraws the dialog's calendar ([action] holds its views) so the dates set on it show.
 */
class DismissTask(@JvmField val action: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (action as ActionDispatcher).calendarView.invalidate()
    }
}
