/*
 * Receives results for the contact screen. Action 0 gets a permission map and opens the image
 * picker only if every permission was granted; other actions get a picked content Uri, check its
 * size, read the file into memory and attach it. The attachment is a MessageHandler built with
 * code 22 that holds the display name and the bytes; it is stored on contact.imageFile and
 * previewed with Glide. Both the image path and onSuccess clear FLAG_NOT_TOUCHABLE so the window
 * takes touches again.
 */
package app.visitor.listeners

import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.view.WindowManager
import androidx.activity.result.ActivityResultCallback
import app.dispatch3.MessageHandler
import callbacks.ResultCallback
import com.bumptech.glide.Glide
import pe.telbevio.modules.reception.visitor.VisitingContact
import pe.telbevio.tools.files.FilePathResolver
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ContactResultCallback(val contact: VisitingContact, val action: Int) : ActivityResultCallback<Any?>,
    ResultCallback {
    override fun onActivityResult(result: Any?) {

        when(action){
           0 -> {
               // The result is read as a map from permission name to grant flag; a single false
               // shows a snackbar and stops before the picker opens, and an empty map counts as
               // all granted.
               val hasPermission = result as Map<String?, Boolean>
               for (value in hasPermission.values) {
                   if (!value) {
                       contact.showSnackbar(
                           contact.binding.root,
                           "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo."
                       )
                       return
                   }
               }
               contact.pickImage()
           }
            else -> {
                // A null Uri, as when the picker is cancelled, skips reading but still clears the
                // touch block below.
                val imageReturnedIntent: Uri? = result as Uri?
                var message = ""
                if (imageReturnedIntent != null) {
                    val cur: Cursor? = contact.contentResolver?.query(imageReturnedIntent, null, null, null, null, null)
                    // A null or empty cursor, or a null size, leaves the attachment unchanged and
                    // sets no message.
                    if (cur != null && cur.moveToFirst()) {
                            val displayName = cur.getString(
                                cur.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            )
                                val sizeIndex: Int = cur.getColumnIndex(OpenableColumns.SIZE)
                            if (!cur.isNull(sizeIndex)) {
                                // The size arrives as text and is parsed to Long; a 1048576-byte
                                // image gives "1048576", which is under the 5242880 limit, so it
                                // goes on to be read.
                                val size: String = cur.getString(sizeIndex)
                              // Attachments of 5 MB or more are rejected
                              if(size.toLong()>= 5242880L) contact.showMessageDialog(ContactResultCallback(contact, 2),"Mensaje","El archivo tiene un peso superior a ${android.text.format.Formatter.formatShortFileSize(contact, 5242880L)}. Adjuntar un archivo menor." )
                                else {
                                    Log.d("authority", "" + imageReturnedIntent.authority)
                                    // The Uri is turned into a file path; a null path sets the
                                    // no-read-access message instead of attaching anything.
                                    val path : String? = FilePathResolver.getPath(
                                        contact.binding.root.context,
                                        imageReturnedIntent,
                                        "file001"
                                    )
                                    if (path!=null) {
                                        val file = File(path)
                                        // The length goes through String to Int to size a buffer
                                        // for the whole file, so a 1048576-byte file gets a
                                        // 1048576-byte array.
                                        val image = file.length().toString().toInt()
                                        val size1 =ByteArray(image)
                                        try {
                                            FileInputStream(file).use { fis ->
                                                fis.read(size1)
                                            }
                                            val attachment = MessageHandler(22, null, null)
                                            attachment.primary = displayName
                                            attachment.secondary = size1
                                            contact.imageFile = attachment

                                            Glide.with(contact.binding.root.context)
                                                .asDrawable()
                                                .load(file)
                                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                                .centerCrop()
                                                .dontAnimate()
                                                .error(2131231259)
                                                .into(contact.binding.imageAttachment)




                                        } catch (e: IOException) {
                                            // A read failure keeps the earlier attachment and
                                            // tells the user.
                                            e.printStackTrace()
                                            message = "No se pudo leer el archivo."
                                        }
                                    }
                                    else message="Archivo sin acceso de lectura."
                                }
                            }
                    }
                    // The cursor is closed on every path that opened one, including the oversized
                    // and unreadable cases.
                    cur?.close()
                }
                // An empty message means success or a silent skip, so no snackbar appears.
                if (message.isNotEmpty()) contact.showSnackbar(contact.binding.root, message)
                contact.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

    }
    /**
     * Serves as the callback of the oversized-file dialog built above with action 2, so that
     * dialog's success re-enables touches on the window.
     */
    override fun onSuccess(result: Any?) {
        contact.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
