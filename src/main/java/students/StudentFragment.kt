package students

import android.app.ProgressDialog
import android.view.View
import android.widget.TextView
import app.core3.BaseDialogFragment
import pe.telbevio.tools.constructors.teacher.Student

/**
 * A course's student list where one student is shown at a time (the student list callback,
 * TaskDispatcher kind 10, fills [dataStudent] and shows the first one).
 */
open class StudentFragment : BaseDialogFragment() {

    /** The views the student list writes to. */
    class Binding(@JvmField val root: View, @JvmField val name: TextView)

    lateinit var binding: Binding
    lateinit var loading: ProgressDialog
    val dataStudent = ArrayList<Any?>()
    var selectedStudent: Student? = null

    /** Shows [selectedStudent]'s name. */
    fun showStudent() {
        binding.name.text = selectedStudent?.alu
    }
}
