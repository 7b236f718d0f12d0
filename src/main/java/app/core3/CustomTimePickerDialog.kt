package app.core3

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TimePicker
import pe.telbevio.R

// Custom class that extends TimePickerDialog and adds a custom view
class CustomTimePickerDialog(context: Context,
                             themeResId: Int,
                             listener: TimePickerDialog.OnTimeSetListener?,
                             private val hourOfDay: Int,
                             private val minute: Int,
                             private val is24HourView: Boolean) :
TimePickerDialog(context, themeResId, listener, hourOfDay, minute, is24HourView) {
        /**
         * Passes the inflated layout to setView before super.onCreate, which builds the dialog's
         * content from the view set by then.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
        // Inflate and set your custom view
        val customView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null)
        // The custom picker starts at the given time; the base dialog's own picker, whose time OK
        // hands to the listener, follows it.
        val picker = customView.findViewById<TimePicker>(R.id.timePicker)
        picker.setIs24HourView(is24HourView)
        picker.hour = hourOfDay
        picker.minute = minute
        picker.setOnTimeChangedListener { _, hour, min -> updateTime(hour, min) }
        // The layout was inflated with a null root, so the layout params on its root element are
        // not applied.
        setView(customView)
        super.onCreate(savedInstanceState)
    }
}
