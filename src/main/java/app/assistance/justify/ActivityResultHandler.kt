/*
 * Handles the results of activity launches for the permission form, choosing the branch by the
 * mode fixed at construction. Mode 1 takes a speech-recognition result, mode 2 a map of
 * runtime-permission grants, and any other mode a picked document Uri. The generic T is cast per
 * mode, so each instance must be registered with a launcher whose result type matches its mode.
 * Picked files are read into memory and appended to the activity's upload list and adapter, and
 * the window's FLAG_NOT_TOUCHABLE is cleared when that branch ends. As a ResultCallback, onSuccess
 * clears the same flag.
 */
package app.assistance.justify

import app.core3.showSnackbar
import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import android.speech.RecognizerIntent
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import app.model2.LocalFile
import callbacks.ResultCallback
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity
import pe.telbevio.tools.files.FilePathResolver
import java.io.File
import java.io.FileInputStream
import java.io.IOException

@Suppress("DEPRECATION")
class ActivityResultHandler<T>(private val activity: PermissionAddActivity, private val mode: Int) : ActivityResultCallback<T>, ResultCallback {
    override fun onActivityResult(result: T) {
        when(mode){
            1 -> {
                val ar = result as results.IntentResult;
                if(ar.resultCode == Activity.RESULT_OK){
                    val dt = ar.data;
                    // Only the first phrase in the recognizer's result list is used; a missing
                    // data Intent or results extra makes the !! throw here.
                    val aux = dt?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!![0];
                    // Appends after one space, so an existing "abc" plus a result "def" gives "abc
                    // def", and an empty field gives " def".
                    val txt = (activity.binding.inputFieldSeven as TextView).text.toString()+" "+aux;
                    (activity.binding.inputFieldSeven as TextView).setText(txt, TextView.BufferType.EDITABLE)
                }
            }
            2 -> {
                val map = result as Map<*, *>;
                var accepted = true;
                // A single denied permission stops the loop and rejects the request; an empty map
                // leaves accepted true and opens the picker.
                for(item in map.values){
                    if(!(item as Boolean)){
                        accepted = false;
                        break;
                    }
                }
                if (!accepted) activity.showSnackbar(activity.binding.containerView, "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.")
                else activity.openFilePicker();
            }
            else -> {
                val uri = result as Uri?
                var message = "";
                // A null Uri skips the lookup and goes straight to clearing the touch block below.
                uri?.let {
                    val cursor = activity.contentResolver?.query(uri, null, null, null, null, null)
                    if (cursor?.moveToFirst() == true) {
                        val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                        // When the provider reports no size, nothing is added and no message is
                        // shown.
                        if (!cursor.isNull(sizeIndex)) {
                            // 5 * 1024 * 1024 = 5,242,880 bytes; because the test below is >=, a
                            // file of exactly that size is rejected too.
                            val maxFileSize = 5L * 1024 * 1024;
                            val fileSize = cursor.getString(sizeIndex)!!.toLong();
                            if(fileSize >= maxFileSize){
                                // The callback passed is a new handler with mode 0, whose
                                // onSuccess clears FLAG_NOT_TOUCHABLE.
                                activity.showConfirmation(ActivityResultHandler<Any?>(activity, 0), "Mensaje", "El archivo tiene un peso superior a ${android.text.format.Formatter.formatShortFileSize(activity, maxFileSize)}. Adjuntar un archivo menor.");
                            } else {
                                Log.d("authority", "${uri.authority}")
                                val path = FilePathResolver.getPath(activity.binding.containerView.context, uri, "file001")
                                if(path != null){
                                    val tempFile: File = File(path)
                                    // The buffer is sized from the whole file length, which the
                                    // size check above keeps far inside Int range.
                                    val data = ByteArray(tempFile.length().toString().toInt());
                                    var fi: FileInputStream? = null
                                    try {
                                        fi = FileInputStream(tempFile);
                                        fi.read(data);
                                        fi.close();
                                        // The whole file is held in memory as bytes; isNew marks
                                        // it as added locally, which RequestObserver uses to keep
                                        // such entries when it reloads the list.
                                        activity.dataFileUpload.add(LocalFile(
                                            "",
                                            displayName,
                                            "",
                                            data
                                        ).apply { this.isNew = true });
                                        activity.adapterFileUpload.notifyDataSetChanged()
                                    } catch (e: IOException) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    message = "Archivo sin acceso de lectura.";
                                }
                                if(message.isNotEmpty()){
                                    activity.showSnackbar(activity.binding.containerView, message);
                                }
                            }
                        }
                    }
                    cursor?.close()
                }
                // Runs after every outcome of this branch that does not throw, including a null
                // Uri and an oversize file.
                activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    override fun onSuccess(result: Any?) {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
