/*
 * Receives activity results and swipe refreshes for the folder-list screen, with behaviour chosen
 * by the action code given at construction. Code 1 expects an IntentResult and, on RESULT_OK,
 * confirms with a snackbar and reloads page 1. Code 2 expects a permission map and calls
 * downloadPendingFile only when no permission was denied. Other codes reload page 1 on RESULT_OK.
 * A refresh from the top reloads page 1, and any other direction loads the next page.
 */
package app.psychology.ui

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultCallback
import pe.telbevio.modules.expedients.psychology.adm.FilesPsListCategoryActivity

class FilesPsResultCallback<T : Any>(private val activity: FilesPsListCategoryActivity, private val action: Int) : ActivityResultCallback<T>,
    com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: T) {
        when (action) {
            1 -> {
                // The cast throws ClassCastException if this callback is registered with a
                // contract whose result has another type.
                result as results.IntentResult
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.showSnackbar(activity.binding.contentView as RelativeLayout, "Expediente psicológico registrado.")
                    activity.loadPage(1)
                }
            }
            2 -> {
                result as Map<*, *>
                when {
                    // An empty map holds no false value, so it falls through to the download.
                    result.containsValue(false) -> Log.d("permissions", "Te falta permisos")
                    else -> {
                        activity.downloadPendingFile()
                    }
                }
            }
            else -> {
                // The category editor is started through SpeechRecognitionContract, whose result
                // is an IntentResult.
                val code = (result as? androidx.activity.result.ActivityResult)?.resultCode
                    ?: (result as results.IntentResult).resultCode
                if (code == Activity.RESULT_OK) {
                    activity.loadPage(1)
                }
            }
        }
    }

    override fun onRefresh(where: com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection) {
        when(where) {
            com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP -> {
                activity.loadPage(1)
            }
            else -> {
                // The pre-increment updates the field before the call, e.g. with currentPage 3 the
                // field becomes 4 and page 4 is requested.
                activity.loadPage(++activity.currentPage)
            }
        }
    }
}
