/*
 * Opens date pickers for the attention list's date range and clears that range, acting on the
 * filter screen passed in. The kind fixed at construction picks the action: 0 edits the start
 * date, 1 edits the end date, and any other value resets everything. Picked dates go to
 * AttentionFilterDateListener, whose kinds run the other way round, so click kind 0 pairs with
 * date kind 1.
 */
package app.adapter3

import android.app.DatePickerDialog
import android.view.View
import app.helper.AppHelper
import java.util.Calendar
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter

class AttentionFilterClickListener(val filter: AttentionListFilter, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // With no start date chosen yet, the picker opens on today's date.
                var calendar = filter.startDate
                if (calendar == null) calendar = Calendar.getInstance()
                val themeId = AppHelper.resolveAttrResourceId(filter, pe.telbevio.R.attr.datePickerTheme)
                DatePickerDialog(
                    filter.binding.rootLayout.context,
                    themeId,
                    AttentionFilterDateListener(filter, 1),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            1 -> {
                // The end-date picker also falls back to today when no end date is set.
                var calendar = filter.endDate
                if (calendar == null) calendar = Calendar.getInstance()
                val themeId = AppHelper.resolveAttrResourceId(filter, pe.telbevio.R.attr.datePickerTheme)
                DatePickerDialog(
                    filter.binding.rootLayout.context,
                    themeId,
                    AttentionFilterDateListener(filter, 0),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            else -> { // ── Limpiar filtros ─────────────────────────────────────
                with(filter) {
                    endDate = null
                    startDate = null
                    binding.countText.setText("---")
                    binding.statusText.setText("---")
                    searchInput.setText("")
                    // Runs after both dates are nulled and the input is emptied, so the list is
                    // refiltered with an empty term and no date bounds.
                    filterAttentions(searchInput.text.toString())
                }
            }
        }
    }
}
