package app.callbacks

import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener

/** Told that the calendar moved to another month page (the calendar's page-change listener). */
interface ActionCallback : OnCalendarPageChangeListener {
    fun onPageChanged()

    override fun onChange() = onPageChanged()
}
