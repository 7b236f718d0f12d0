package app.adapter3

import android.Manifest
import callbacks.ResultCallback

/**
 * Receives the nursing screen's menu load. On an error the loading dialog closes, the camera
 * permission is asked for, so the QR scanner (mode 0) can start, and the error is shown.
 */
class SettingsResultHandler(private val fragment: HistoryFragment, private val kind: Int) : ResultCallback {

    /**
     * The menu arrived: the screen's menu callback (RequestCallback kind 0) offers the triage
     * list and the QR card when the menu has ADM020, sets up both lists, starts the scanner (or
     * asks for the camera) and shows the QR view.
     */
    override fun onSuccess(result: Any?) {
        RequestCallback(fragment, kind).onSuccess(result)
    }

    override fun onError(message: String?) {
        finishLoad()
        fragment.showErrorSnackbar(fragment.binding.rootLayout, message ?: "No se puede conectar con el servidor.")
    }

    private fun finishLoad() {
        if (fragment.progrees.isShowing) fragment.progrees.dismiss()
        fragment.tLoadQr.permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        fragment.switchMode(0)
    }
}
