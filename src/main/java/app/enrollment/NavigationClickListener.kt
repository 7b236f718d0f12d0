/*
 * Opens a screen for one student on click, launching it through the fragment's
 * requestPermissionLauncher so that the result comes back to the fragment. Kind 0 opens
 * DebitActivity with the student's cod. Every other kind opens AuthorizationActivity with the
 * student's two ids and a name made of the surname, a space and the given names.
 */
package app.enrollment

import android.content.Intent
import android.view.View
import pe.telbevio.modules.projections.DebitActivity
import pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity
import app.response2.StudentRecord

internal class NavigationClickListener(
    private val fragment: RatificationFragment,
    private val student: StudentRecord,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val intent = Intent(
                    fragment.binding.searchContainer.context,
                    DebitActivity::class.java
                )
                intent.putExtra("userSelectDef", student.cod)
                fragment.requestPermissionLauncher.launch(intent)
                // The safe call skips the slide transition when the fragment has no activity; by
                // then the launch has already been requested.
                fragment.activity?.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }
            else -> {
                val intent = Intent(fragment.requireContext(), AuthorizationActivity::class.java)
                intent.putExtra("idChild", student.idAlu)
                intent.putExtra("idChildAluCicLec", student.idAluCicLec)
                intent.putExtra("name", "${student.ape} ${student.nom}")
                fragment.requestPermissionLauncher.launch(intent)
                fragment.activity?.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }
        }
    }
}
