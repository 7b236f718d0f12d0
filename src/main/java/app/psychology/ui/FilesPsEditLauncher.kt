/*
 * Opens FilesPsEditActivity for an expedient item picked in FilesPsListCategoryActivity. onSuccess
 * casts the data to ExpedientsItem and passes four extras: the activity's idAluCicLec and
 * idCicLec, the item's idExpPsi and the stored category name. It then launches through
 * documentLauncher and applies a slide transition. Both mode branches build and launch the same
 * intent, so mode does not change the outcome.
 */
package app.psychology.ui

import android.content.Intent
import callbacks.ResultCallback
import academic.ExpedientsItem
import pe.telbevio.modules.expedients.psychology.adm.FilesPsEditActivity
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity

class FilesPsEditLauncher(
    private val activity: FilesPsListCategoryActivity,
    private val categoryName: String,
    private val mode: Int,
) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // Null data, or data that is not an ExpedientsItem, makes this cast throw before any
        // intent is built.
        val item = data as ExpedientsItem
        when (mode) {
            0 -> {
                val intent = Intent(
                    activity.binding.contentView.context,
                    FilesPsEditActivity::class.java
                )
                intent.putExtra("idAluCicLec", activity.idAluCicLec)
                // A null idExpPsi is sent as an empty string, so the key is always present.
                intent.putExtra("idExPs", item.idExpPsi ?: "")
                intent.putExtra("idCicLec", activity.idCicLec)
                intent.putExtra("name", categoryName)
                activity.documentLauncher.launch(intent)
                // Setting the transition right after the launch makes the new screen slide in from
                // the right while this one slides out to the left.
                activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }

            else -> {
                val intent = Intent(
                    activity.binding.contentView.context,
                    FilesPsEditActivity::class.java
                )
                intent.putExtra("idAluCicLec", activity.idAluCicLec)
                intent.putExtra("idExPs", item.idExpPsi ?: "")
                intent.putExtra("idCicLec", activity.idCicLec)
                intent.putExtra("name", categoryName)
                activity.documentLauncher.launch(intent)
                activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left)
            }
        }
    }
}
