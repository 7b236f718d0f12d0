/*
 * Runs deferred work for the folder-list screen, chosen by action code. Code 0 copies the
 * select-all checkbox state onto every folder and every sub-folder. It then posts code 1 to the
 * list view, which tells the adapter to redraw. Other codes store the device info from AppHelper
 * as the activity's pendingState.
 */
package app.psychology.ui

import android.widget.CheckBox
import android.widget.RelativeLayout
import app.helper.AppHelper
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity

class FilesPsRunnable(private val activity: FilesPsListCategoryActivity, private val action: Int): Runnable {
    override fun run() {
        when(action) {
            0 -> {
                // Applies the select-all state to every folder and sub-folder
                val checked = (activity.binding.checkSelectAll as CheckBox).isChecked
                for (i in 0 until activity.dataCategoryFiles.size) {
                    activity.dataCategoryFiles[i].checked = checked
                    // checkedAll is set to true whether the box was just checked or cleared.
                    activity.dataCategoryFiles[i].checkedAll = true

                    for (j in 0 until activity.dataCategoryFiles[i].dirs.size) {
                        activity.dataCategoryFiles[i].dirs[j].checked = checked
                        activity.dataCategoryFiles[i].dirs[j].checkedAll = true
                    }
                }
                (activity.binding.listCategories as ShimmerRecyclerView).post(FilesPsRunnable(activity, 1))
            }
            1 -> {
                activity.adapterCategoryFiles.notifyDataSetChanged()
            }
            else -> {
                activity.pendingState = AppHelper((activity.binding.contentView as RelativeLayout).context).deviceInfo
            }
        }

    }
}
