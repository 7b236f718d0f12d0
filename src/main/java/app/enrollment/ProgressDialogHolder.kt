package app.enrollment

import android.app.Activity
import android.app.ProgressDialog
import app.helper.AppHelper

/** Progress dialogs of the enrollment screens. */
object ProgressDialogHolder {

    /** The app's progress dialog (AppHelper.createProgressDialog) for one screen. */
    class Dialog(activity: Activity) {
        private val dialog: ProgressDialog = AppHelper.createProgressDialog(activity)

        val isShowing: Boolean
            get() = dialog.isShowing

        fun show() = dialog.show()

        fun dismiss() = dialog.dismiss()
    }
}
