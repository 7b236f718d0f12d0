/*
 * Runs one of three small follow-up actions on the library reservation screen, chosen by kind:
 * collecting device data, closing the loading dialog, or leaving the screen. Kind 0 fills the
 * systemData that ReserveClickListener reads when saving, and kind 1 undoes the loading dialog
 * that the save path shows.
 */
package app.library

import androidx.constraintlayout.widget.ConstraintLayout

import pe.telbevio.modules.library.student.LibraryReserve

import app.helper.AppHelper

import app.task.LoadingDialog

class ReserveTask(val reserve: LibraryReserve, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The root view's context serves as the context for AppHelper when reading device
                // info.
                val activity = (reserve.b.root as ConstraintLayout).context
                reserve.systemData = AppHelper(activity).deviceInfo
            }

            1 -> {
                val loadingDialog: LoadingDialog = reserve.loading
                // Dismissal happens only while the dialog is showing, so running this task twice
                // is harmless.
                if (loadingDialog.isShowing) loadingDialog.dismiss()
            }

            else -> {
                // Any kind other than 0 or 1 goes back, as if the system back button had been
                // pressed.
                reserve.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
