/*
 * Handles the results of several launchers of a PartsTableExpedientEdit screen, using mInitMode to
 * decide what the result is: a speech-recognition ActivityResult in mode 0, a permission map in
 * mode 2, and a picked document Uri in any other mode. Mode 0 appends the first recognized phrase
 * to the input field. Mode 2 continues to the file picker or the pending download once every
 * permission is granted. The Uri mode checks the file's size, reads the whole file into memory and
 * adds it to the screen's attachment list. The Uri branch and onSuccess both clear
 * FLAG_NOT_TOUCHABLE from the window, which makes the screen touchable again.
 */
package adapters2

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import android.speech.RecognizerIntent
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultCallback
import app.model2.LocalFile
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import pe.telbevio.tools.files.FilePathResolver

/**
 * T must match mInitMode: ActivityResult for 0, a map of permission to Boolean for 2, and Uri?
 * otherwise. A mismatch throws ClassCastException at the cast.
 */
class PartsResultCallback<T>(val partsTable: PartsTableExpedientEdit, val mInitMode: Int) : ResultCallback, ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (mInitMode) {
            0 -> {
                val activityResult = result as androidx.activity.result.ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Only the first recognition result is used. The text is appended after a
                    // space, so "abc" plus "def" gives "abc def", and an empty field gives " def".
                    val spokenText = activityResult.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!![0]
                    partsTable.b.inputText.setText("${partsTable.b.inputText.text} $spokenText", TextView.BufferType.EDITABLE)
                }
            }
            2 -> {
                val grantResults = result as Map<*, *>
                // Any denied permission stops here with a snackbar; an empty map counts as all
                // granted.
                for (isGranted in grantResults.values) {
                    if (!(isGranted as Boolean)) {
                        partsTable.showSnackbar(partsTable.b.root, "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.")
                        return
                    }
                }
                // A blank downloadUrl opens the file picker; otherwise downloadPendingFile runs.
                if (partsTable.downloadUrl.trim { it <= ' ' }.isEmpty()) {
                    partsTable.openFilePicker()
                } else {
                    partsTable.downloadPendingFile()
                }
            }
            else -> {
                val uri = result as Uri?
                var message = ""
                if (uri != null) {
                    // The display name and size come from the provider's OpenableColumns.
                    val cursor = partsTable.contentResolver?.query(uri, null, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // If the provider reports no size, the file is neither added nor reported.
                        if (!cursor.isNull(sizeIndex)) {
                            val size = cursor.getString(sizeIndex)!!.toLong()
                            // Files of 5242880 bytes or more are refused through a confirmation
                            // dialog whose callback uses mode 1. For example, a 6000000-byte file
                            // is refused and a 5000000-byte file is read.
                            if (size >= 5242880L) {
                                partsTable.showConfirmation(PartsResultCallback<Any?>(partsTable, 1), "Mensaje", "El archivo tiene un peso superior a " + app.helper.AppHelper.formatFileSize(5242880L) + ". Adjuntar un archivo menor.")
                            } else {
                                Log.d("authority", "" + uri.authority)
                                // A null path skips reading and sets the no-read-access message.
                                val filePath = FilePathResolver.getPath(partsTable.b.root.context, uri, "file001")
                                if (filePath != null) {
                                    val file = File(filePath)
                                    // The buffer is sized from File.length(), and the whole file
                                    // is read into it in one read call.
                                    val fileBytes = ByteArray(file.length().toString().toInt())
                                    try {
                                        FileInputStream(file).use { fileInputStream ->
                                            fileInputStream.read(fileBytes)
                                        }
                                        // The LocalFile keeps the display name and the bytes, with
                                        // the other two fields empty.
                                        partsTable.fileItems.add(LocalFile("", name, "", fileBytes))
                                        partsTable.adapterFileUpload.notifyDataSetChanged()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        message = "No se pudo leer el archivo."
                                    }
                                } else {
                                    message = "Archivo sin acceso de lectura."
                                }
                                // A message appears only when reading fails or no path was found;
                                // a successful add shows nothing.
                                if (message.isNotEmpty()) {
                                    partsTable.showSnackbar(partsTable.b.root, message)
                                }
                            }
                        }
                    }
                    cursor?.close()
                }

                // Runs for every Uri result, including null and refused files, so the window is
                // touchable again in every case of this branch.
                partsTable.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /**
     * Clears the same flag and ignores result.
     */
    override fun onSuccess(result: Any?) {
        partsTable.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
