/*
 * Toggle listener for a loan row. The index chooses which of three LoanItem flags mirrors the
 * switch, and the matching layout in the row's holder is then shown or collapsed. Finally the
 * changed item is passed to notifier.onResponse with "_UPDATE".
 */
package app.library.forms

import android.view.View
import android.widget.CompoundButton
import app.dispatch5.NotificationAdapter
import app.dto.LoanItem

class SwitchCheckListener(
    private val caseIndex: Int,
    private val notifier: NotificationAdapter,
    private val item: LoanItem,
    private val holder: LoanViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (caseIndex) {
            0 -> {
                item.boSancionado = isChecked
                // The flag was set from isChecked on the line above, so this test follows the
                // switch. GONE removes the layout's space, which collapses that part of the row.
                if (item.boSancionado == true)
                    holder.binding.sanctionLayout.visibility = View.VISIBLE
                else
                    holder.binding.sanctionLayout.visibility = View.GONE
                // Notifying last means the receiver gets the item already holding the new flag
                // value.
                notifier.onResponse(item, "_UPDATE")
            }
            1 -> {
                item.boCobroxRetraso = isChecked
                if (item.boCobroxRetraso == true)
                    holder.binding.delayChargeLayout.visibility = View.VISIBLE
                else
                    holder.binding.delayChargeLayout.visibility = View.GONE
                notifier.onResponse(item, "_UPDATE")
            }
            else -> {
                item.boCobroPorDanho = isChecked
                if (item.boCobroPorDanho == true)
                    holder.binding.damageChargeLayout.visibility = View.VISIBLE
                else
                    holder.binding.damageChargeLayout.visibility = View.GONE
                notifier.onResponse(item, "_UPDATE")
            }
        }
    }
}
