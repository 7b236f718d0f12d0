/*
 * Handles two asynchronous completions for EventsAdmLoadQR: a multiple-permission request, which
 * starts camera setup only when no permission was denied, and a success callback that rebinds the
 * camera use cases.
 */
package app.callback

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import net.SuccessListener
import pe.telbevio.modules.events.EventsAdmLoadQR

class ResultCallback(val activity: EventsAdmLoadQR, val mode: Int): ActivityResultCallback<Any>, SuccessListener {
    override fun onActivityResult(result: Any) {
        // Unchecked cast to permission name to granted flag; an empty map has no false value, so
        // setup still runs.
        val result = result as Map<String, Boolean>
        // Any denied permission stops the camera setup
        if(result.containsValue(false)) Log.d("permissions", "Te falta permisos") else activity.setupCameraProvider()
    }

    override fun onSuccess(result: Any?) {
        // A non-null value that is not Void would throw ClassCastException here.
        val result = result as Void?
        when(mode) {
            // Modes 1, 2 and all others end in the same rebind.
            1 -> activity.bindCameraUseCases()
            2 -> activity.bindCameraUseCases()
            else -> activity.bindCameraUseCases()
        }
    }

}
