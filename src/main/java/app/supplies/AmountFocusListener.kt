/*
 * Normalizes a quantity field around focus changes. Entering the field empties a zero so typing
 * starts fresh. Leaving it rewrites the text as a Double, stores it as the new quantity on the
 * adapter's item and has the adapter validate it.
 */
package app.supplies

import android.view.View
import android.widget.EditText
import androidx.cardview.widget.CardView
import app.data.model.UtilsAdmItem
import app.visitor.listeners.MultiTypeAdapter

class AmountFocusListener(
    private val holder: AssistanceCardListener,
    private val adapter: MultiTypeAdapter,
    private val position: Int,
    private val item: UtilsAdmItem
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val h = holder
        if (hasFocus) {
            val q = try {
                (h.binding.value as EditText).text.toString().trim().toDouble()
            } catch (e: Exception) {
                0.0
            }
            // Clear a zero value so the user can type directly
            if (q == 0.0) {
                (h.binding.value as EditText).setText("")
            }
        } else {
            val qq = try {
                (h.binding.value as EditText).text.toString().trim().toDouble()
            } catch (e: Exception) {
                0.0
            }

            (h.binding.value as EditText).setText(qq.toString())
            // The value is stored on the adapter's item at position, while the validation below
            // uses the item given at construction. For example, typing "3" leaves "3.0" in the
            // field and sets canEntNew to 3.0.
            val data = adapter.items[position] as UtilsAdmItem

            data.canEntNew = qq
            adapter.validateCanEntInput(
                item, qq.toString(),
                (h.binding.root as CardView).context,
                h.binding.value as EditText
            )
        }
    }
}
