/*
 * A Runnable that drives the camera steps of EventsAdmLoadQR, choosing by mode between first-time
 * provider setup and rebinding the camera use cases.
 */
package app.callback

import androidx.camera.lifecycle.ProcessCameraProvider
import pe.telbevio.modules.events.EventsAdmLoadQR

class CameraStartTask(val activity: EventsAdmLoadQR, val mode: Int): Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                // Resolve the camera provider and start the camera
                try {
                    // Future.get blocks until the provider is ready, and the provider is stored on
                    // the activity before startCamera is called.
                    activity.processCameraProvider = activity.cameraProviderFuture.get() as ProcessCameraProvider
                    activity.startCamera()
                } catch (exc: Exception) {
                    // Failures are only printed; nothing is rethrown or retried.
                    exc.printStackTrace()
                }
            }
            else -> {
                // Any mode other than 0, for example 1, rebinds without touching the provider.
                activity.bindCameraUseCases()
            }
        }
    }
}
