/*
 * Passes every edit of a quantity field to the adapter's validation, together with the field and
 * its card's context; the other two TextWatcher callbacks do nothing.
 */
package app.supplies

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.cardview.widget.CardView
import app.data.model.UtilsAdmItem
import app.visitor.listeners.MultiTypeAdapter

class AmountTextWatcher(
    private val adapter: MultiTypeAdapter,
    private val item: UtilsAdmItem,
    private val holder: AssistanceCardListener
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The raw text is passed unparsed, so partial input like "1." reaches validation as typed,
        // and a null Editable yields the text "null".
        val input = s.toString()
        adapter.validateCanEntInput(
            item,
            input,
            (holder.binding.root as CardView).context,
            holder.binding.value as EditText
        )
    }
}
