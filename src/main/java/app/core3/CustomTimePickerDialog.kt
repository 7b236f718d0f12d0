package app.core3

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import pe.telbevio.R

// Custom class that extends TimePickerDialog and adds a custom view
class CustomTimePickerDialog(context: Context,
                             themeResId: Int,
                             listener: TimePickerDialog.OnTimeSetListener?,
                             hourOfDay: Int,
                             minute: Int,
                             is24HourView: Boolean) :
TimePickerDialog(context, themeResId, listener, hourOfDay, minute, is24HourView) {
        /**
         * Runs after super.onCreate so the base dialog is set up before the inflated layout is
         * passed to setView.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate and set your custom view
        val customView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null)
        // The layout was inflated with a null root, so the layout params on its root element are
        // not applied.
        setView(customView)
    }
}
