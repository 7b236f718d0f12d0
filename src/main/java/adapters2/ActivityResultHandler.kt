/*
 * Handles the results that PartsTablePendingRegulation receives back from launched activities,
 * with the constructor's mode choosing how onActivityResult reads its argument: speech text, a
 * storage-permission map, or a picked document Uri. A picked file is checked against a size limit,
 * read fully into memory and added to the owner's uploadFiles list, whose adapter is then
 * refreshed. The owner's window accepts touches again once FLAG_NOT_TOUCHABLE is cleared, which
 * happens after each picked-file result and in onSuccess. onSuccess is how the mode 3 instance
 * given to the size-limit confirmation releases the screen.
 */
package adapters2

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import android.speech.RecognizerIntent
import android.util.Log
import android.widget.TextView
import androidx.activity.result.ActivityResult
import results.IntentResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import app.model2.ExpedientFile
import callbacks.ResultCallback
import app.ui4.CommonUtils
import views.setText
import views.text
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation
import pe.telbevio.tools.files.FilePathResolver
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Result callbacks of [PartsTablePendingRegulation]; [mode] selects which one:
 * 0 = speech recognition, 1 = storage permissions, any other = picked file.
 */
class ActivityResultHandler<T>(val owner: PartsTablePendingRegulation, val mode: Int) : ActivityResultCallback<T>, ResultCallback {

    override fun onActivityResult(result: T) {
        when (mode) {
            0 -> {
                val r = result as IntentResult
                with(owner) {
                    if (r.resultCode == Activity.RESULT_OK) {
                        val matches: List<String>? = r.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        // The first recognizer match is appended after a single space, so a field
                        // holding "hola" and a match "mundo" gives "hola mundo", and an empty
                        // field gives " mundo".
                        val spokenText = matches!![0]
                        val newText = b.inputFieldOne.text.toString() + " " + spokenText
                        b.inputFieldOne.setText(newText, TextView.BufferType.EDITABLE)
                    }
                }
            }
            1 -> {
                val result2 = result as Map<*, *>
                // The request counts as refused if any entry is false, and an empty map counts as
                // granted.
                val isDenied = result2.values.any { it == false }
                val message: String
                if (isDenied) {
                    message = "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo."
                    owner.showSnackbar(owner.b.containerView, message)
                } else {
                    // With every permission granted, the picker opens when CommonUtils.indexOf of
                    // downloadUrl returns 0, and any other value starts downloadPendingFile
                    // instead.
                    if (CommonUtils.indexOf(owner.downloadUrl) == 0) {
                        owner.openFilePicker()
                    } else {
                        owner.downloadPendingFile()
                    }
                }
            }
            else -> {
                // A null Uri, as from a cancelled pick, skips all processing and goes straight to
                // the touch re-enable below.
                val uri = result as Uri?
                val owner2 = owner
                // Set when the path cannot be resolved or the file cannot be read. It is checked below.
                var messageToShow = ""
                uri?.let { u ->
                    val cursor = owner2.contentResolver?.query(u, null, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // A file whose size is not reported is neither added nor reported to the
                        // user.
                        if (!cursor.isNull(sizeIndex)) {
                            val pesoStr: String? = cursor.getString(sizeIndex)
                            val peso = pesoStr!!.toLong()
                            // Upload limit: 5 MB
                            val maxSize = 5242880L
                            // The comparison is inclusive, so a file of exactly 5242880 bytes (5 ×
                            // 1024 × 1024) is rejected while one of 5242879 bytes passes.
                            if (peso >= maxSize) {
                                owner2.showConfirmation(
                                    ActivityResultHandler<Any?>(owner2, 3), "Mensaje",
                                    "El archivo tiene un peso superior a " +
                                        app.helper.AppHelper.formatFileSize(maxSize) +
                                        ". Adjuntar un archivo menor."
                                )
                            } else {
                                val authority = u.authority
                                Log.d("authority", "$authority")
                                val path = FilePathResolver.getPath(
                                    (owner2.b.containerView as ConstraintLayout).context,
                                    u, "file001"
                                )
                                if (path != null) {
                                    val file = File(path)
                                    // The buffer is sized from the resolved file's own length
                                    // rather than from the size the cursor reported.
                                    val bytes = ByteArray(file.length().toString().toInt())
                                    try {
                                        FileInputStream(file).use { inputStream ->
                                            inputStream.read(bytes)
                                        }
                                        val item = ExpedientFile("", name, "", bytes)
                                        owner2.uploadFiles.add(item)
                                        // notifyDataSetChanged redraws the whole list so the new
                                        // entry appears.
                                        owner2.adapterFileUpload.notifyDataSetChanged()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        messageToShow = "No se pudo leer el archivo."
                                    }
                                } else {
                                    messageToShow = "Archivo sin acceso de lectura."
                                }
                                // Both failure branches only set messageToShow, so one snackbar
                                // shows whichever message was set, and success leaves it empty and
                                // shows nothing.
                                if (messageToShow.isNotEmpty()) {
                                    owner2.showSnackbar(owner2.b.containerView, messageToShow)
                                }
                            }
                        }
                    }
                    cursor?.close()
                }
                // This runs for every picked-file result, null Uri included, so the window accepts
                // touches again even when nothing was added.
                owner2.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val owner2 = owner
        owner2.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
