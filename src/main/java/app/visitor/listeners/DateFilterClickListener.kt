/*
 * Handles the buttons of the date-filter screen. Actions 0 and 1 open a date picker seeded with
 * the current start or end date, and the picked date goes to a DatePickerListener with the same
 * code. Action 2 leaves with a cancelled result, and any other action returns both dates as epoch
 * milliseconds with RESULT_OK.
 */
package app.visitor.listeners

import android.app.Activity
import android.app.DatePickerDialog
import android.view.View
import app.helper.AppHelper
import pe.telbevio.modules.reception.visitor.FilterFecha
import java.util.Calendar

class DateFilterClickListener(val filter: FilterFecha, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 ->{
                val calendar: Calendar = Calendar.getInstance()
                // startDate must be set before this tap, or the !! throws; Calendar.MONTH is
                // zero-based, as DatePickerDialog expects, so it is passed unchanged.
                calendar.time = filter.startDate!!
                val yearNow = calendar.get(Calendar.YEAR)
                val monthNow = calendar.get(Calendar.MONTH)
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                DatePickerDialog(
                    filter,
                    AppHelper.resolveAttrResourceId(
                        filter, pe.telbevio.R.attr.custom_dialog
                    ), DatePickerListener(
                        filter, 0
                    ), yearNow, monthNow, dayOfMonth
                ).show()
            }
            1 ->{
                val calendar: Calendar = Calendar.getInstance()
                // Works like the start-date case but is seeded from endDate, which must also be
                // non-null.
                calendar.time = filter.endDate!!
                val yearNow = calendar.get(Calendar.YEAR)
                val monthNow = calendar.get(Calendar.MONTH)
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                DatePickerDialog(
                    filter,
                    AppHelper.resolveAttrResourceId(
                        filter, pe.telbevio.R.attr.custom_dialog
                    ), DatePickerListener(
                        filter, 1
                    ), yearNow, monthNow, dayOfMonth
                ).show()
            }
            2 ->{
                // setResult comes before the back press so the result is already in place if that
                // press finishes the screen.
                filter.setResult(Activity.RESULT_CANCELED,  filter.intent)
                filter.onBackPressedDispatcher.onBackPressed()
            }
            else ->{
                // An unset date is put as null rather than omitted.
                filter.intent.putExtra(
                    "dateStart",
                    filter.startDate?.time
                )
                filter.intent.putExtra(
                    "dateEnd",
                    filter.endDate?.time
                )
                filter.setResult(Activity.RESULT_OK, filter.intent)
                filter.onBackPressedDispatcher.onBackPressed()
            }
        }

    }


}
