/*
 * Serves LibraryFragment both as the swipe-refresh listener and as the activity-result callback,
 * with mode choosing which result handling applies.
 */
package app.library

import android.widget.LinearLayout
import androidx.activity.result.ActivityResultCallback
import app.ui4.CommonUtils
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection

class ResultHandler(val owner: LibraryFragment, val mode: Int) :
    OnRefreshListener, ActivityResultCallback<Any> {

    /**
     * A top swipe reloads from page 1; any other direction advances page and loads it, and
     * showDetails appends that page.
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection?) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            owner.loadPage(1, "")
        } else {
            owner.page++
            owner.loadPage(owner.page, "")
        }
    }

    override fun onActivityResult(result: Any) {
        when (mode) {
            1 -> owner.loadPage(1, "")
            else -> {
                // The result is read as a permission-to-granted map; any denial shows a snackbar
                // and stops, otherwise a pending download URL is fetched.
                for (value in (result as Map<*, *>).values) {
                    if (!(value as Boolean)) {
                        owner.showWhiteSnackbar(owner.binding.root as LinearLayout, "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.")
                        return
                    }
                }
                if (CommonUtils.trimmedLength(owner.downloadUrl) > 0) {
                    owner.downloadPendingFile()
                }
            }
        }
    }
}
