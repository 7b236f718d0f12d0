/*
 * Drives camera start-up for LibrarianLoadQRBook: a permission result with no denial starts the
 * camera provider, and a later onSuccess binds the camera use cases.
 */
package app.library.forms

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import callbacks.ResultCallback
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook

class LibrarianLoadQRBookCallback(val e: LibrarianLoadQRBook) :
    ActivityResultCallback<Map<String, Boolean?>?>,
    ResultCallback {
    override fun onActivityResult(result: Map<String, Boolean?>?) {
        // Any denied permission only logs; a null result throws.
        if (result!!.containsValue(false)) {
            Log.d("permissions", "Te falta permisos")
        }
        else {
            e.initCameraProvider()
        }
    }

    override fun onSuccess(result: Any?) {
        e.bindUseCases()
    }
}
