/*
 * Reacts to spinner selections on the registration screen. With kind 0 it stores the chosen
 * document type. With any other kind it stores the chosen school and, based on its url1, decides
 * whether the form is shown. Any exception, such as a position outside the adapter's items or a
 * failed cast, is swallowed and leaves the earlier state.
 */
package app.login.click

import android.view.View
import android.widget.AdapterView
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.profile.mobility.login.RegisterMobility
import pe.telbevio.tools.constructors.School

class SchoolSelectListener(
    private val activity: RegisterMobility,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                try {
                    activity.selectedType =
                        activity.typeAdapter.items[position] as DocumentIdType?
                } catch (ignored: Exception) {
                }
            }
            else -> {
                try {
                    val school = activity.schoolAdapter.items[position] as School?
                    activity.selectedSchool = school
                    val url1 = school?.url1
                    // A null url1 leaves the form's visibility unchanged; an empty url1 hides the
                    // form, and a non-empty one reloads schools and shows it.
                    if (url1 != null) {
                        if (url1.isNotEmpty()) {
                            RegisterMobility.loadSchools(activity)
                            activity.binding.formContainer.visibility = android.view.View.VISIBLE
                        } else {
                            activity.binding.formContainer.visibility = android.view.View.GONE
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Clearing the selection keeps the previous value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
