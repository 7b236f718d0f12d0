package app.supplies

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.data.model.StudentByRole

/**
 * Lets the user pick one student of [students] (shown as "name (code)"), filtered by [filter] when
 * [filtered] is true; the pick goes to the listener as (idAluCicLec, "name (code)"). The defaults give
 * the no-argument constructor with which Android re-creates the dialog (after a rotation, say).
 */
class StudentFinder(
    val host: FragmentActivity? = null,
    val students: List<StudentByRole> = emptyList(),
    val titleText: String = "",
    val filtered: Boolean = false,
    val filter: String = ""
) : DialogFragment() {
    private var listener: ((String, String) -> Unit)? = null

    fun setOnSelectedItemListener(listener: (String, String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created that way, the dialog has lost its students and its caller's listener, so it
        // closes rather than offer a pick that would go nowhere.
        if (listener == null) dismissAllowingStateLoss()
        val shown = if (filtered && filter.isNotBlank()) {
            students.filter { it.alu.contains(filter, true) || it.codAlu.contains(filter, true) }
        } else students
        val names = shown.map { "${it.alu} (${it.codAlu})" }
        return AlertDialog.Builder(requireActivity())
            .setTitle(titleText)
            .setAdapter(ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, names)) { _, which ->
                listener?.invoke(shown[which].idAluCicLec, names[which])
            }
            .create()
    }
}
