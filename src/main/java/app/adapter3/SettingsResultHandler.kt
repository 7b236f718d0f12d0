package app.adapter3

import android.Manifest
import callbacks.ResultCallback

/**
 * Receives the nursing screen's configuration load. Either way the loading dialog closes and the
 * camera permission is asked for, so the QR scanner (mode 0) can start; an error is also shown.
 */
class SettingsResultHandler(private val fragment: HistoryFragment, private val kind: Int) : ResultCallback {

    override fun onSuccess(result: Any?) {
        fragment.loaded = true
        finishLoad()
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
