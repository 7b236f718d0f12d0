/*
 * Reacts to the outcome of the screen's network requests, choosing the branch by the action fixed
 * at construction. Action 0 follows a file deletion, 1 loads the saved justification with its
 * files, and any other value follows a save. Every branch of both onSuccess and onError dismisses
 * the loading dialog if it is showing.
 */
package app.assistance.justify

import app.core3.showSnackbar
import android.os.Handler
import android.view.View
import callbacks.ResultCallback
import app.model2.LocalFile
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import app.assistance2.PermissionEdit

class JustifyRequestCallback(

    @JvmField
    val activity: AssistanceFamAdvancedJustify,

    private val action: Int

) : ResultCallback {

    override fun onSuccess(data: Any?) {

        when (action) {

            0 -> {

                if (activity.loading.isShowing) {
                    activity.loading.dismiss()
                }

                activity.showSnackbar(
                    activity.binding.contentRoot,
                    "Se eliminó el archivo correctamente."
                )

                // After the confirmation snackbar, a JustifyRunnable with action 1 runs 2000 ms
                // later on the looper of the thread that created the Handler.
                Handler().postDelayed(JustifyRunnable(activity = activity, action = 1), 2000)
            }

            1 -> {

                // A null or empty list leaves the screen unchanged apart from dismissing loading.
                val result = data as ArrayList<*>?

                if (activity.loading.isShowing) {
                    activity.loading.dismiss()
                }

                if (result != null && !result.isEmpty()) {

                    // Only the first record and its first permisoDatos entry are used, and any
                    // further entries are ignored.
                    val firstPermission = result[0] as PermissionEdit

                    if (firstPermission.permisoDatos.isNotEmpty()) {

                        val filesPermission : List<LocalFile> = firstPermission.permisoDatos[0].archivosPermiso.map { it.toFilesItem() }

                        // New local files are copied out before clear(), or they would be lost.
                        // The list becomes server files followed by pending uploads, so [old A,
                        // new B] with server [C] becomes [C, B].
                        val filesLocal = activity.fileList.filter { file ->
                            file.isNew
                        }

                        activity.fileList.clear()
                        activity.fileList.addAll(filesPermission)
                        activity.fileList.addAll(filesLocal)

                        activity.adapterFileUpload.notifyDataSetChanged()

                        // showItems is set before renderItems runs. When the server returned
                        // files, the list replaces the scroll content.
                        if (filesPermission.isNotEmpty()) {
                            activity.showItems = false
                            activity.binding.scrollContent.visibility = View.GONE
                            activity.binding.recyclerList.visibility = View.VISIBLE
                        } else {
                            activity.showItems = true
                        }

                        activity.renderItems()

                    }

                }
            }

            else -> {

                if (activity.loading.isShowing) {
                    activity.loading.dismiss()
                }

                activity.showSnackbar(activity.binding.contentRoot, "Se guardó con éxito.")

                // Same delayed pattern as after a deletion, but the JustifyRunnable gets action 2.
                Handler().postDelayed(JustifyRunnable(activity = activity, action = 2), 2000)
            }

        }

    }

    override fun onError(error: Throwable?) {
        when (action) {

            // Deletion and loading errors only dismiss loading and show no message.
            0 -> {

                if (activity.loading.isShowing) {
                    activity.loading.dismiss()
                }
            }

            1 -> {

                if (activity.loading.isShowing) {
                    activity.loading.dismiss()
                }
            }

            else -> {

                if (activity.loading.isShowing) {
                    activity.loading.dismiss()
                }

                // The message passed on may be null when the error or its message is null.
                activity.showErrorSnackbar(
                    activity.binding.contentRoot,
                    error?.message
                )
            }

        }
    }
}
