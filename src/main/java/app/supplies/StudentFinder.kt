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
 * [filtered] is true; the pick goes to the listener as (idAluCicLec, "name (code)").
 */
class StudentFinder(
    val host: FragmentActivity,
    val students: List<StudentByRole>,
    val titleText: String,
    val filtered: Boolean,
    val filter: String
) : DialogFragment() {
    private var listener: ((String, String) -> Unit)? = null

    fun setOnSelectedItemListener(listener: (String, String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val shown = if (filtered && filter.isNotBlank()) {
            students.filter { it.alu.contains(filter, true) || it.codAlu.contains(filter, true) }
        } else students
        val names = shown.map { "${it.alu} (${it.codAlu})" }
        return AlertDialog.Builder(host)
            .setTitle(titleText)
            .setAdapter(ArrayAdapter(host, android.R.layout.simple_list_item_1, names)) { _, which ->
                listener?.invoke(shown[which].idAluCicLec, names[which])
            }
            .create()
    }
}
