/*
 * Reacts to results for the category-files screen of FilesPsListCategoryActivity, and the
 * constructor's mode picks its role. In mode 0 it takes a loaded Dir, switches the screen to the
 * files card, fills dataCategoryFiles with that folder's subfolders and stops the refresh and
 * progress indicators. In any other mode it acts as a row listener, and a "_CHECK" action
 * recomputes the select-all box.
 */
package app.psychology.ui

import android.util.Log
import app.state.LoadingState
import listeners.FileChangeListener
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity
import pe.telbevio.modules.http.request.expedients.Dir
import android.view.View

class CategoryFilesCallback(
    private val activity: FilesPsListCategoryActivity,
    private val mode: Int,
) : FileChangeListener, LoadingState {
    /** A folder row's check (DispatchRunnable 14): mode 1 updates the select-all box and the rows. */
    override fun notifyItem(item: Any?, action: String) = onResult(item, action)

    override fun onResult(response: Any?, type: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the response is null or not a Dir, so mode 0 must only
                // receive folder results.
                val item = response as Dir
                activity.binding.listExpedients.setVisibility(View.GONE)
                activity.binding.listCategories.setVisibility(View.GONE)
                activity.binding.cardFiles.setVisibility(View.VISIBLE)
                activity.binding.dateText.setText(activity.binding.subtitleText.text ?: "")
                activity.binding.dateText.tag = item.name
                // Clearing first makes each result replace the rows instead of appending to them.
                activity.dataCategoryFiles.clear()
                activity.dataCategoryFiles.addAll(item.dirs)
                activity.adapterCategoryFiles.notifyDataSetChanged()
                val mSwipyRefreshLayout = activity.binding.swipeRefresh
                if (mSwipyRefreshLayout.isRefreshing) {
                    mSwipyRefreshLayout.setRefreshing(false)
                }
                if (activity.mProgress.isShowing) activity.mProgress.dismiss()
            }

            else -> {
                val item = response as Dir
                val t = type as String
                Log.d("load", t)
                if (t == "_CHECK") {
                    item.checkedAll
                    var allChecked = true
                    // The loop has no early exit, so it checks every row. With an empty list the
                    // flag stays true and the select-all box ends up ticked.
                    for (i in activity.dataCategoryFiles.indices) {
                        if (!activity.dataCategoryFiles[i].checked) {
                            allChecked = false
                        }
                    }
                    activity.binding.checkAll.isChecked = allChecked
                    activity.adapterCategoryFiles.notifyDataSetChanged()
                } else if (t == "_INFO") {
                    // Info requests currently trigger no action
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        // Only mode 0 reacts to errors; in other modes a failure is ignored.
        when (mode) {
            0 -> {
                val mSwipyRefreshLayout = activity.binding.swipeRefresh
                if (mSwipyRefreshLayout.isRefreshing) {
                    mSwipyRefreshLayout.setRefreshing(false)
                }
                if (activity.mProgress.isShowing) activity.mProgress.dismiss()
                var message = e.message ?: ""
                // A null, empty or whitespace-only message, such as "  ", is swapped for the fixed
                // text.
                if (e.message?.trim().isNullOrEmpty()) {
                    message = "No se puede obtener la lista de expedientes."
                }
                activity.showErrorSnackbar(activity.binding.contentView, message)
            }
        }
    }
}
