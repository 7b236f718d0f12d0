/*
 * Handles the paged expedient query and the category row actions of FilesPsListCategoryActivity,
 * and mode chooses which. In mode 0 an ExpedientResult is saved as pagingInfo. Depending on
 * visInfo.tipVis it is then shown either as the expedient list or as the category list. Page 1
 * replaces the shown data and later pages append to it. Any other mode treats the response as a
 * CategoryExpedientFormat and, by action string, opens the category editor or asks to confirm a
 * deletion.
 */
package app.psychology.ui

import android.content.Intent
import android.view.View
import app.callbacks.CallbackDispatcher
import listeners.FileChangeListener
import academic.CategoryExpedientFormat
import academic.ExpedientResult
import pe.telbevio.modules.expedients.psychology.adm.EditCategory
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity

class CategoryListCallback(
    private val activity: FilesPsListCategoryActivity,
    private val mode: Int,
) : FileChangeListener {
    override fun onResult(response: Any?, type: Any?) {
        when (mode) {
            0 -> {
                val result = response as ExpedientResult
                activity.pagingInfo = result
                // Only the exact "_LISTADO" value shows the expedient list; any other value, or a
                // null visInfo, falls through to the category view.
                if (activity.visInfo?.tipVis == "_LISTADO") {
                    activity.binding.listExpedients.visibility = View.VISIBLE
                    activity.binding.listCategories.visibility = View.GONE
                    activity.binding.cardFiles.visibility = View.GONE
                    // With currentPage 1 the list is emptied first, so a refresh starts over. From
                    // page 2 on, new items are added after the earlier ones.
                    if (activity.currentPage == 1) activity.listData.clear()
                    activity.listData.addAll(result.expedientes)
                    activity.filesPsyDet.notifyDataSetChanged()
                } else {
                    activity.binding.listExpedients.visibility = View.GONE
                    activity.binding.listCategories.visibility = View.VISIBLE
                    activity.binding.cardFiles.visibility = View.GONE
                    if (activity.currentPage == 1) activity.dataCategory.clear()
                    activity.dataCategory.addAll(result.categoryFormat)
                    activity.adapterCategoryExp.notifyDataSetChanged()
                }
                val mSwipyRefreshLayout = activity.binding.swipeRefresh
                if (mSwipyRefreshLayout.isRefreshing) {
                    mSwipyRefreshLayout.setRefreshing(false)
                }
                if (activity.mProgress.isShowing) activity.mProgress.dismiss()
                // loaded works as a one-shot flag. It is reset before the snackbar, so the
                // deletion message appears for just one reload.
                if (activity.loaded) {
                    activity.loaded = false
                    activity.showSnackbar(activity.binding.contentView, "Se eliminó la Categoría correctamente.")
                }
            }

            else -> {
                val category = response as CategoryExpedientFormat
                val t = type as String
                if (t == "_EDIT") {
                    val intent = Intent(
                        activity.binding.contentView.context,
                        EditCategory::class.java
                    )
                    // Each extra falls back to an empty string when the category or its field is
                    // null, so EditCategory always receives all three keys.
                    intent.putExtra("idCat", category.category?.idExpPsiCat ?: "")
                    intent.putExtra("idName", category.category?.cat ?: "")
                    intent.putExtra("col", category.category?.col ?: "")
                    // Launching through filePickerLauncher returns the editor's result to that
                    // launcher's callback in the activity.
                    activity.filePickerLauncher.launch(intent)
                } else if (t == "_DELETE") {
                    val info = "¿Desea eliminar la Categoría ${category.category?.cat ?: ""}?"
                    // The dialog receives a CallbackDispatcher built with code 28 that holds the
                    // activity and this category, so the chosen category travels with the
                    // confirmation.
                    activity.showConfirmationDialog(
                        CallbackDispatcher(
                            28,
                            activity, category
                        ), "ELIMINAR", info, "ACEPTAR", "CANCELAR"
                    )
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        // As in the other callback, only mode 0 acts on errors. It stops the indicators, and a
        // null or blank message becomes a fixed text.
        when (mode) {
            0 -> {
                val mSwipyRefreshLayout = activity.binding.swipeRefresh
                if (mSwipyRefreshLayout.isRefreshing) {
                    mSwipyRefreshLayout.setRefreshing(false)
                }
                if (activity.mProgress.isShowing) activity.mProgress.dismiss()
                var message = e.message ?: ""
                if (e.message?.trim().isNullOrEmpty()) {
                    message = "No se puede obtener la lista de expedientes."
                }
                activity.showErrorSnackbar(activity.binding.contentView, message)
            }
        }
    }
}
