/*
 * Serves the fragment both as the swipe-to-refresh listener and as the callback for its three
 * result launchers. onRefresh ignores kind and acts on the swipe edge. onActivityResult uses kind:
 * 1 and 2 are picker results and reload the list, while any other kind is a permission map that
 * either starts a download or shows a warning.
 */
package adapters2

import androidx.activity.result.ActivityResultCallback
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener

class PermissionCallback(
    private val owner: DocumentListFragment,
    private val kind: Int
) : OnRefreshListener, ActivityResultCallback<Any?> {

    override fun onRefresh(edge: SwipyRefreshLayoutDirection?) {
        val n = owner
        when (edge) {
            // Bottom swipes load the next page, top swipes reload from page 1, and a null edge
            // does nothing.
            SwipyRefreshLayoutDirection.BOTTOM -> n.loadPage(n.page++)
            SwipyRefreshLayoutDirection.TOP -> n.loadPage(1)
            else -> {}
        }
    }

    override fun onActivityResult(result: Any?) = when (kind) {
        1 -> {
            result as results.IntentResult
            owner.resetAndReload()
        }
        2 -> {
            result as results.IntentResult
            owner.resetAndReload()
        }
        else -> {
            // Every requested permission must have been granted
            val granted = (result as Map<*, *>).values.all { it as Boolean }
            val n = owner
            if (granted) {
                // A non-empty fileName selects downloadFileDirect; otherwise downloadFile decides
                // by targetPath.
                if (n.fileName.isEmpty()) n.downloadFile() else n.downloadFileDirect()
            } else {
                n.showWhiteSnackbar(n.binding.root, "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.")
            }
        }
    }
}
