/*
 * Receives results of the screen's activity launches and casts the generic result by the action
 * fixed at construction: 0 for a speech recognition IntentResult, 1 for a map of permission
 * grants, any other value for the Uri of a picked document. A picked document is accepted only if
 * its reported size is below 5242880 bytes and it resolves to a readable path. Its bytes are then
 * added to the activity's fileList as a new file, and the list is shown. Larger files open a
 * confirmation built with this class and action 3, whose onSuccess clears FLAG_NOT_TOUCHABLE on
 * the window, as the end of the document branch does.
 */
package app.assistance.justify

import app.core3.showSnackbar
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.speech.RecognizerIntent
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import results.IntentResult
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultCallback
import app.model2.LocalFile
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify
import pe.telbevio.tools.files.FilePathResolver
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class JustifyResultCallback<T>(

    @JvmField
    val activity: AssistanceFamAdvancedJustify,

    private val action: Int

) : ResultCallback, ActivityResultCallback<T> {

    /**
     * Suppresses the lint warning that getColumnIndex may return -1, as it is used for
     * DISPLAY_NAME below.
     */
    @SuppressLint("Range")
    override fun onActivityResult(result: T) {

        when (action) {

            0 -> {
                val result_ = result as IntentResult

                if (result_.resultCode == RESULT_OK) {

                    // Only the first recognized phrase is used and is appended after a space, so
                    // "abc" plus "def" gives "abc def", and an empty field gives " def".
                    val text = result_.data?.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS
                    )!![0]

                    (activity.binding.searchField as TextView).setText(
                        (activity.binding.searchField as TextView).text.toString() + " " + text,
                        TextView.BufferType.EDITABLE
                    )
                }
            }

            1 -> {
                val result_ = result as Map<String, Boolean>

                // Any denial shows a snackbar and returns without opening the picker. An empty map
                // has nothing to deny, so the loop ends and the picker still opens.
                for (isGranted in result_.values) {
                    if (!isGranted) {
                        activity.showSnackbar(
                            activity.binding.contentRoot,
                            "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo."
                        )
                        return
                    }
                }

                activity.openFilePicker()
            }

            else -> {

                // Stays empty unless reading fails, and a snackbar appears only when it was set.
                var messageError = ""

                val uri = result as Uri?

                if (uri != null) {

                    // A null projection asks for all columns, including DISPLAY_NAME and SIZE.
                    val returnCursor: Cursor? = activity.contentResolver?.query(
                        uri, null, null,
                        null, null, null
                    )

                    // A null or empty cursor adds nothing and shows no message.
                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        val name = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))

                        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)

                        // If the provider reports no size, the file is ignored with no message.
                        if (!returnCursor.isNull(sizeIndex)) {

                            // Only sizes strictly below 5242880 bytes are accepted, so a file of
                            // exactly that size already gets the confirmation.
                            if (returnCursor.getString(sizeIndex).toLong() < 5242880L) {

                                Log.d(
                                    "authority",
                                    "" + uri.authority
                                )

                                // FilePathResolver turns the Uri into a file path, and null means
                                // no readable path, which sets the error message below.
                                val path = FilePathResolver.getPath(
                                    activity.binding.contentRoot!!.context,
                                    uri,
                                    "file001"
                                )

                                if (path != null) {

                                    val file = File(path)

                                    // The buffer is sized from the file's length on disk, not from
                                    // the size the cursor reported.
                                    val buffer = ByteArray(file.length().toString().toInt())

                                    try {

                                        FileInputStream(file).use { inputStream ->
                                            inputStream.read(buffer)
                                        }

                                        // Empty strings fill the first and third LocalFile fields,
                                        // and isNew marks the entry for upload on the next submit.
                                        activity.fileList.add(
                                            LocalFile(
                                                "",
                                                name,
                                                "",
                                                buffer
                                            ).apply {
                                                this.isNew = true
                                            }
                                        )

                                        activity.binding.recyclerList.visibility = View.VISIBLE
                                        activity.binding.scrollContent.visibility = View.GONE

                                        activity.adapterFileUpload.notifyDataSetChanged()

                                    } catch (exception: IOException) {
                                        exception.printStackTrace()
                                        messageError = "No se pudo leer el archivo."
                                    }

                                } else {
                                    messageError = "Archivo sin acceso de lectura."
                                }

                                if (messageError.isNotEmpty()) {

                                    activity.showSnackbar(activity.binding.contentRoot, messageError)
                                }

                            } else {
                                activity.showConfirmation(
                                    JustifyResultCallback<Any?>(activity = activity, action = 3),
                                    "Mensaje", "El archivo tiene un peso superior a " +
                                            android.text.format.Formatter.formatShortFileSize(activity, 5242880L) +
                                            ". Adjuntar un archivo menor."
                                )
                            }
                        }
                    }
                    // Closed on every path where the query returned a cursor, whether or not a row
                    // was read.
                    returnCursor?.close()
                }

                // Touch is re-enabled after every document result, including a cancelled pick with
                // a null Uri.
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }

        }
    }

    override fun onSuccess(data: Any?) {
        // Clears the same window flag as the end of the document branch in onActivityResult.
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


}
