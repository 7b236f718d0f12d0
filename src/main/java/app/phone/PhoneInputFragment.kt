/*
 * Creates its own EditText and uses it as the whole view of the fragment. When asked, it rewrites
 * the typed text in the national format for the PE region.
 */
package app.phone

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment

/** Phone number entry; update reformats the typed number. */
class PhoneInputFragment : Fragment() {
    lateinit var input: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        input = EditText(inflater.context)
        return input
    }

    fun update() {
        // formatNumber returns null when the text cannot be formatted, and the field is then left
        // as typed.
        val formatted = PhoneNumberUtils.formatNumber(input.text.toString(), "PE") ?: return
        if (formatted != input.text.toString()) input.setText(formatted)
    }
}
