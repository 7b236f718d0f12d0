/*
 * Reports WebView page progress, window closes and JavaScript confirms to several different
 * screens, with mode choosing both the type owner is cast to and what happens. Most modes dismiss
 * a progress dialog once loading finishes, while some reveal the WebView or post a delayed task
 * instead. Only mode 5 overrides window closing and confirm dialogs. The owner passed in must
 * match the type its mode casts to, or the cast throws ClassCastException.
 */
package app.library

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.attendance.TaskRunnable
import app.helper.AppHelper
import dispatch.DispatchRunnable
import listeners.BarcodeSink
import app.dialog.listeners.DialogDismissListener
import app.listeners.SaveListener
import pe.telbevio.gallery.PDFVisor
import pe.telbevio.modules.cam.CamChat
import pe.telbevio.modules.library.student.LibraryLoadFile
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity
import pe.telbevio.profile.family.debit.UrlCashPayment
import pe.telbevio.profile.student.course.detail.exam.ExamActivity
import app.progress.ProgressHolder

class WebChromeHandler(val owner: Any, val mode: Int) : WebChromeClient() {

    /** The screen that owns this client (the activity for the exam and file modes). */
    val activity: Any
        get() = owner

    override fun onProgressChanged(view: WebView, i: Int) {
        when (mode) {
            0 -> {
                // Acts from 99 percent on; mode 1 acts at 100 or more, and the other modes only at
                // exactly 100.
                if (i >= 99) {
                    owner as LibraryLoadFile
                    if (owner.loadingDialog.isShowing) {
                        owner.loadingDialog.hide()
                    }
                    owner.binding.webView.visibility = View.VISIBLE
                }
            }
            1 -> {
                super.onProgressChanged(view, i)
                if (i >= 100) {
                    // Posts TaskRunnable mode 9 for the owning CamChat 4000 ms after loading
                    // completes.
                    Handler().postDelayed(TaskRunnable(owner as CamChat, 9), 4000)
                }
            }
            2 -> {
                super.onProgressChanged(view, i)
                if (i == 100) {
                    // Here owner is a BarcodeSink whose target is the NewMessageActivity holding
                    // the dialog.
                    owner as BarcodeSink
                    (owner.target as NewMessageActivity).progressDialog.dismiss()
                }
            }
            3 -> {
                super.onProgressChanged(view, i)
                if (i == 100) {
                    (owner as VellaNorEditActivity).mProgressDialog.dismiss()
                }
            }
            4 -> if (i == 100) {
                // Posts DispatchRunnable mode 25 on the calling thread's looper 3000 ms after
                // loading finishes.
                Handler(Looper.myLooper()!!).postDelayed(DispatchRunnable(owner as UrlCashPayment, 25), 3000)
            }
            5 -> if (i == 100) {
                (owner as ExamActivity).progressDialog.dismiss()
            }
            6 -> if (i == 100) {
                (owner as ProgressHolder).loadingDialog.dismiss()
            }
            else -> if (i == 100) {
                // The default mode serves PDFVisor: it dismisses the dialog, shows the WebView and
                // runs a script that hides the first element found for each of two class lists in
                // the loaded page.
                owner as PDFVisor
                owner.progressDialog.dismiss()
                (owner.binding.webView as WebView).visibility = View.VISIBLE
                (owner.binding.webView as WebView).loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none';document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].style.display = 'none'; })()")
            }
        }
    }

    override fun onCloseWindow(view: WebView) {
        when (mode) {
            // When an exam page closes its window, the activity's back handling runs.
            5 -> { Log.e("close", "closing"); (owner as ExamActivity).onBackPressed() }
            else -> super.onCloseWindow(view)
        }
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        return when (mode) {
            5 -> {
                // Returning true tells WebView the app shows its own dialog and will settle
                // result; ACEPTAR goes to SaveListener, CANCELAR to DialogDismissListener, and
                // cancelling or touching outside cancels the result.
                val dialog = AlertDialog.Builder(owner as ExamActivity, AppHelper.resolveAttrResourceId(owner, pe.telbevio.R.attr.custom_dialog))
                    .setMessage(message)
                    .setPositiveButton("ACEPTAR", SaveListener(0, this, result))
                    .setNegativeButton("CANCELAR", DialogDismissListener(result, 0))
                    .setCancelable(true).setOnCancelListener { result.cancel() }.create()
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
                true
            }
            else -> super.onJsConfirm(view, url, message, result)
        }
    }
}
