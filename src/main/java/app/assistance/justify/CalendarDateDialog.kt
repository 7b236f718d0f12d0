/*
 * Shows a date picker dialog built on a MaterialCalendarView, opened on a given date with optional
 * bounds and disabled days. The secondary constructor accepts an untyped list and keeps only its
 * Calendar elements. onCreateDialog inflates the layout, looks up the calendar and three buttons,
 * and wraps them in an ActionDispatcher that the click handlers and a background DispatchRunnable
 * share. It then sets the initial date, disabled days, header colors and the min and max bounds
 * before wiring OK, Cancel and Delete. The dialog comes from an AlertDialog.Builder whose only
 * content is that custom view.
 */
package app.assistance.justify

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.callback.DispatchRunnable
import app.login.ui.ClickHandler
import com.yume.calendar.MaterialCalendarView
import app.callback2.ActionDispatcher
import dates.DateParts
import app.dispatch5.ViewClickHandler
import pe.telbevio.R
import pickers.DateDialogListener
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarDateDialog(
    val contextDef: Context,
    selectedDate: Date?,
    minDate: Calendar?,
    maxDate: Calendar?,
    disableDay: List<Calendar>,
    val listener: DateDialogListener?
) : DialogFragment() {

    /**
     * These properties are filled in the init block from the primary constructor's parameters of
     * the same names, with disableDay stored as disabledDays.
     */
    val selectedDate: Date?
    val minDate: Calendar?
    val maxDate: Calendar?
    val disabledDays: List<Calendar>

    /** The permission form keeps its disabled days in an untyped list of Calendars. */
    constructor(
        contextDef: Context,
        selectedDate: Date?,
        minDate: Calendar?,
        maxDate: Calendar?,
        disableDay: ArrayList<Any>,
        listener: DateDialogListener?
    ) : this(contextDef, selectedDate, minDate, maxDate, disableDay.filterIsInstance<Calendar>(), listener)

    init {
        this.selectedDate = selectedDate
        this.minDate = minDate
        this.maxDate = maxDate
        this.disabledDays = disableDay
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val loadState = androidx.appcompat.app.AlertDialog.Builder(contextDef)
        // The layout is inflated with no parent and is attached to the dialog through setView
        // below.
        val layout: View = layoutInflater.inflate(R.layout.dialog_calendar_select, null, false)
        // Every child view is required; a missing one aborts with its resource name
        val calendarView = views.ViewFinder.findChildViewById(layout, R.id.calendarView) as MaterialCalendarView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.calendarView)
            )
        val btnOk = views.ViewFinder.findChildViewById(layout, R.id.btnOk) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.btnOk)
            )
        val btnCancel = views.ViewFinder.findChildViewById(layout, R.id.btnCancel) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.btnCancel)
            )
        val btnDelete = views.ViewFinder.findChildViewById(layout, R.id.btnDelete) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(R.id.btnDelete)
            )
        // The layout's root must be a LinearLayout; any other root makes this cast throw.
        val contentRoot = layout as LinearLayout
        val actionDispatcher = ActionDispatcher(
            contentRoot,
            calendarView,
            btnOk,
            btnCancel,
            btnDelete
        )
        loadState.setView(contentRoot)
        // With a null selectedDate the calendar opens on the current day.
        val calendar = Calendar.getInstance()

        selectedDate.let {

            if (it != null) {
                // Day, month and year are read by formatting the date with Locale.US. "MM" gives a
                // 1-based month, so "03" becomes Calendar month index 2 after subtracting one.
                // Calendar.set leaves the time-of-day fields at their current values.
                val day = DateParts.formatDateToInt(it, Locale.US, "dd", "formatDate(...)")
                val month = DateParts.formatDateToInt(it, Locale.US, "MM", "formatDate(...)")
                val year = DateParts.formatDateToInt(it, Locale.US, "yyyy", "formatDate(...)")
                calendar.set(year, (month - 1), day)
            }
        }


        actionDispatcher.calendarView.setDate(calendar)
        actionDispatcher.calendarView.setDisabledDays(disabledDays)
        actionDispatcher.calendarView.setHeaderColor(R.color.primeColor)
        actionDispatcher.calendarView.setHeaderLabelColor(R.color.swipe_black)

        if (minDate != null) {

            // The caller's minDate object is moved back one day in place before it is passed as
            // the minimum, so the caller sees the changed value too.
            this.minDate!!.add(Calendar.DATE, -1)
            actionDispatcher.calendarView.setMinimumDate(this.minDate!!)
        }

        if (maxDate != null) {
            actionDispatcher.calendarView.setMaximumDate(maxDate!!)
        }

        // The background runnable receives both this dialog and the dispatcher, so it can reach
        // the same calendar and buttons that are configured here.
        val dateThread = Thread(DispatchRunnable(29, this, actionDispatcher))

        dateThread.start()

        // OK gets only the dialog, Cancel gets both the dispatcher and the dialog, and Delete gets
        // only the dispatcher.
        actionDispatcher.btnOk.setOnClickListener(ViewClickHandler(this, 16))
        actionDispatcher.btnCancel.setOnClickListener(
            ClickHandler(
                2,
                actionDispatcher,
                this
            )
        )

        actionDispatcher.btnDelete.setOnClickListener(
            ViewClickHandler(
                actionDispatcher,
                17
            )
        )

        return loadState.create()
    }
}
