/*
 * Forwards list events from the academic-files screen back to its fragment. With type 0, a picked
 * student opens FilesPaMain with the student id, the fragment's courseId and the student name. Any
 * other type treats the input as a year string: it stores the year as courseId, marks it active in
 * the years adapter and reloads the files. Closing the search view refills the shown list from the
 * full student copy.
 */
package academic.files

import android.content.Intent
import android.os.Build
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import callbacks.ResultCallback
import pe.telbevio.modules.expedients.academic.admin.FilesPaMain
import pe.telbevio.tools.constructors.teacher.Student

class AcademicFilesCallback(val fragment: AcademicFilesFragment, val type: Int) : ResultCallback, SearchView.OnCloseListener {
	override fun onSuccess(input: Any?) {
		when (type) {
			0 -> {
				val student: Student? = input as Student?
				val context = (fragment.binding.root as RelativeLayout).context
				val i: Intent = Intent(context, FilesPaMain::class.java)
				// A null student still starts the activity, with empty strings for its id and
				// name.
				i.putExtra("idAluCicLec", student?.idAluCicLec ?: "")
				i.putExtra("idCicLec", fragment.courseId)
				i.putExtra("name", student?.alu ?: "")
				fragment.startActivity(i)
				// API 34 and above set the transition through ActivityTransitions; older versions
				// use overridePendingTransition.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					val activity = fragment.activity
					if (activity != null) {
						transitions.ActivityTransitions.overrideTransition(activity)
					}
				} else {
					fragment.activity?.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
				}
			}
			else -> {
				val year = input as String?
				fragment.courseId = year ?: ""
				fragment.adapterYA.selectActive(year ?: "")
				fragment.fetchFiles(year ?: "")
			}
		}
	}

	// Restores the full student list when the search view is closed.
	override fun onClose(): Boolean {
		fragment.peopleList.clear()
		fragment.peopleList.addAll(fragment.studentsAll)
		fragment.adapterFilesPs.notifyDataSetChanged()
		// Returning false lets the SearchView still run its own close handling.
		return false
	}
}
