/*
 * Runs in one of two modes chosen by handle. Mode 0 is a background loop that posts new mode-1
 * instances to the UI thread; any other value refreshes the calendar page adapter. Only the
 * UI-thread instances touch views.
 */
package app.assistance.justify

import attendance.AttendanceFragment

class DelayedRefreshTask(
    private val loadState: AttendanceFragment, private val handle: Int
) : Runnable {

    override fun run() {
        when (handle) {
            0 -> {
                // Refresh the calendar on the UI thread every 50 ms for 1.5 s
                var i = 1500
                // i runs from 1500 down to 50 in steps of 50, so there are 30 posts. The loop
                // stops early, without error, once the fragment has no activity.
                while (i > 0) {
                    val activity = loadState.getActivity() ?: return
                    activity.runOnUiThread(DelayedRefreshTask(loadState, 1))
                    Thread.sleep(50.toLong())
                    i -= 50
                }
            }
            else -> {
                loadState.binding.calendarView.calendarPageAdapter.notifyDataSetChanged()
            }
        }
    }
}
