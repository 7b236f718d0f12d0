/*
 * Handles clicks on the triage filter screen's date and clear controls, picked by kind: 0 opens a
 * date picker for the start date, 1 for the end date, and any other value clears the filter.
 */
package app.adapter3

import android.app.DatePickerDialog
import android.view.View
import app.helper.AppHelper
import java.util.Calendar
import pe.telbevio.R
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter

class TriageFilterClickListener(private val screen: TriageListFilter, private val kind: Int) :
			View.OnClickListener {
	override fun onClick(view: View?) {
			when (kind) {
				0 -> { // startDate
						// The picker opens on the stored date, or on today when none is set.
						// Calendar.MONTH is zero-based, which is the same month numbering
						// DatePickerDialog uses.
						val androidUtil = (screen.startDate ?: Calendar.getInstance())
						DatePickerDialog(screen.binding.rootLayout.context, AppHelper.resolveAttrResourceId(
										screen, R.attr.datePickerTheme), TriageDatePickerListener(
										screen, 0), androidUtil.get(Calendar.YEAR),
										androidUtil.get(Calendar.MONTH), androidUtil.get(
														Calendar.DAY_OF_MONTH)).show()
					}
				1 -> { // endDate
						val androidUtil = (screen.endDate ?: Calendar.getInstance())
						DatePickerDialog(screen.binding.rootLayout.context, AppHelper.resolveAttrResourceId(
										screen, R.attr.datePickerTheme), TriageDatePickerListener(
										screen, 1), androidUtil.get(Calendar.YEAR),
										androidUtil.get(Calendar.MONTH), androidUtil.get(
														Calendar.DAY_OF_MONTH)).show()
					}
				else -> { // clearDates
						screen.apply {
								endDate = null
								startDate = null
							}
						screen.binding.apply {
								countText.text = "---"
								statusText.text = "---"
							}
						screen.searchInput.setText("")
						// The dates are nulled before applyFilter runs, so it sees no date bounds
						// together with the empty search text.
						screen.applyFilter(screen.searchInput.text.toString())
					}
			}
		}
}
