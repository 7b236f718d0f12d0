package app.callback

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

/**
 * A workshop form's date picker: the picked date is written into the form's date label ([binding], a
 * WorkshopPresenter) with [dateFormat] (DispatchRunnable kind 0).
 */
class DatePickerHandler(@JvmField val binding: Any?, @JvmField val dateFormat: Any?) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val picked = Calendar.getInstance()
        picked.set(year, month, dayOfMonth)
        view.post(DispatchRunnable(0, this, picked))
    }
}
