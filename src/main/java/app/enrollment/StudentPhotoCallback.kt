/*
 * Serves the ratification fragment as activity-result callback, dialog result callback and
 * swipe-refresh listener, with the kind choosing the role. A refresh, and any activity result
 * whose kind is neither 0 nor 2, shows progress and restarts the controller load. Kind 0 reads a
 * permission result and then either picks an image or downloads the existing file. Kind 2 takes
 * the picked image Uri, rejects files of 5242880 bytes or more, reads the rest into memory and
 * asks for confirmation through a DispatchingCallback of kind 8 that carries the name and the
 * bytes. In onSuccess, kind 1 deletes the student's image on the server; other kinds only lift the
 * touch block on the window.
 */
package app.enrollment

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.ResultCallback
import app.ui4.CommonUtils
import app.core3.ApiClient
import app.core3.UserPreferences
import app.async.dispatch.DispatchingCallback
import pe.telbevio.modules.http.header.CicLecAluHeader
import pe.telbevio.tools.files.FilePathResolver
import urls.UrlBuilder
import java.io.File
import java.io.FileInputStream
import java.io.IOException

internal class StudentPhotoCallback(
    private val fragment: RatificationFragment,
    private val kind: Int
) : ActivityResultCallback<Any?>, ResultCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shows progress only if it is not already showing, then asks the controller to reload with
     * the search container's context.
     */
    override fun onRefresh() {
        if (!fragment.mProgress.isShowing) {
            fragment.mProgress.show()
        }
        fragment.controller.start(fragment.binding.searchContainer.context)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Every map value must be a Boolean or the cast throws; an empty map counts as all
                // granted, because all() is true for no elements.
                val allGranted = (result as Map<*, *>).values.all { it as Boolean }
                if (allGranted) {
                    // A zero trimmed length of fileUrl means there is no file yet, so the image
                    // picker opens; any other value downloads the existing file.
                    if (CommonUtils.trimmedLength(fragment.fileUrl) == 0) {
                        fragment.pickImage()
                    } else {
                        fragment.downloadFile()
                    }
                } else {
                    fragment.showWhiteSnackbar(
                        fragment.binding.searchContainer,
                        "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo."
                    )
                }
            }
            2 -> {
                // A null Uri skips all checks and goes straight to clearing FLAG_NOT_TOUCHABLE.
                val selectedUri: Uri? = result as Uri?
                var errorMsg = ""
                if (selectedUri != null) {
                    // Passing null for every query argument returns all columns; only the first
                    // row is read.
                    val cursor = fragment.activity?.contentResolver?.query(selectedUri, null, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // When the provider reports no size, nothing is shown: the cursor is
                        // closed and the window becomes touchable again.
                        if (!cursor.isNull(sizeIndex)) {
                            val size = cursor.getString(sizeIndex)
                            // The limit is inclusive: a size of 5242880 is rejected and 5242879
                            // passes. The warning dialog uses a kind 5 callback, whose onSuccess
                            // only clears the touch block.
                            if (size.toLong() >= 5242880L) {
                                fragment.showConfirmation(
                                    StudentPhotoCallback(fragment, 5),
                                    "Mensaje",
                                    "El archivo tiene un peso superior a ${app.helper.AppHelper.formatFileSize(5242880L)}. Adjuntar un archivo menor."
                                )
                            } else {
                                Log.d("authority", "" + selectedUri.authority)
                                // A null path is treated like an unreadable file and ends in the
                                // snackbar below.
                                val filePath = FilePathResolver.getPath(
                                    fragment.binding.searchContainer.context,
                                    selectedUri,
                                    fragment.emptyText
                                )
                                if (filePath != null) {
                                    val file = File(filePath)
                                    // The buffer is sized to the whole file; going through the
                                    // string form, a length beyond the Int range makes toInt
                                    // throw.
                                    val data = ByteArray(file.length().toString().toInt())
                                    try {
                                        val fis = FileInputStream(file)
                                        // use closes the stream even when read throws; the bytes
                                        // are read with a single read call.
                                        fis.use { it.read(data) }
                                        val apellido = fragment.selectedChild?.ape ?: ""
                                        val nombres = fragment.selectedChild?.nom ?: ""
                                        // The confirmation carries the display name and bytes to
                                        // DispatchingCallback kind 8; with no selected child, both
                                        // names in the question are empty.
                                        fragment.showConfirmation(
                                            DispatchingCallback(fragment, name, data, 8),
                                            "Mensaje",
                                            "¿Desea cambiar la imagen del alumno $apellido $nombres por $name?"
                                        )
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        // An IOException from opening or reading the file is
                                        // reported with the same message as a missing path.
                                        errorMsg = "Archivo sin acceso de lectura."
                                    }
                                } else {
                                    errorMsg = "Archivo sin acceso de lectura."
                                }
                                // errorMsg is set when no readable path is found or the file
                                // cannot be read.
                                if (errorMsg.length > 0) {
                                    fragment.showWhiteSnackbar(fragment.binding.searchContainer, errorMsg)
                                }
                            }
                        }
                    }
                    // Closing here covers the cases where moveToFirst fails, the size is null, or
                    // the file was rejected or read.
                    cursor?.close()
                }
                // Make the window touchable again
                fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
            else -> {
                // Any other kind reuses the progress-and-load sequence in onRefresh().
                onRefresh()
            }
        }
    }

    /**
     * Kind 1 is the confirmation to delete the student's image; every other kind is a dialog
     * result that only needs touch input restored.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            1 -> {
                if (!fragment.mProgress.isShowing) {
                    fragment.mProgress.show()
                }
                val ctrl = fragment.controller
                val child = fragment.selectedChild
                val ctx = fragment.binding.searchContainer.context
                val prefs = UserPreferences(ctx)
                val endpoint = UrlBuilder.buildUrl(prefs.schoolUrl, "/RatificacionMatricula/RatificacionMatricula/Eliminar_Imagen")
                // The header carries the school year, the selected child's cod (empty when no
                // child is selected), idPerEnc and the token.
                val header = CicLecAluHeader(
                    prefs.schoolYear,
                    child?.cod ?: "",
                    prefs.idPerEnc,
                    prefs.token
                )
                // plainApprove throws when the response fails the validity check, which leads to
                // ResultSubscriber kind 0's _DELETE_PHOTO error; a success refreshes the screen
                // through onDataUpdated.
                ApiClient.getMessageService(ctx)
                    .deleteStudentImage(endpoint, header)
                    .flatMap(RequestMapper.plainApprove)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ResultSubscriber(ctrl, 0))
            }
            else -> {
                // Reached, for example, by the kind 5 callback from the file-size warning.
                fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }
}
