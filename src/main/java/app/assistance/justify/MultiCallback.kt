/*
 * Handles request outcomes in one of three modes held in mExtra. The attendance constructor always
 * uses mode 0 and fills the shared fields differently: mToken holds the fragment, mActive the
 * idAsi, mData the date text and mTarget the action string. The dialog constructor takes its mode
 * from type. Mode 1 expects a QualifyDialogFragment with an UploadCallback, and any other mode
 * expects an AnswerDialogFragment with an AttachmentItemBinding, both holding a list of pending
 * files in mToken.
 */
package app.assistance.justify

import attendance.AttendanceFragment

import android.os.Handler
import android.util.Log
import android.widget.Toast
import app.ui.compat.CompatDialogFragment
import app.dialogs.AnswerDialogFragment
import app.dialogs.QualifyDialogFragment
import app.dialogs.UploadCallback
import listeners.ActionListener
import callbacks.ResultCallback
import app.cas.students.AttachmentItemBinding
import app.library.TaskRunner

class MultiCallback : ActionListener {

    private var mTarget: Any? = null
    private var mActive: String? = null
    private var mToken: Any? = null
    private var mData: Any? = null
    private var mExtra: Int

    constructor(
        target: CompatDialogFragment?,
        active: String?,
        token: ArrayList<*>?,
        data: Any?,
        type: Int
    ) {
        mExtra = type
        mTarget = target
        mActive = active
        mToken = token
        mData = data
    }

    constructor(registry: AttendanceFragment?, active: String?, token: Any?, type: String?) {
        mExtra = 0
        mTarget = type
        mActive = active
        mToken = registry
        mData = token
    }

    private fun logMessage(next: String) {
    }

    private fun hideLoading() {
    }

    private fun resetState() {
    }


    /**
     * Only mode 0 reacts when the request finishes, by closing the fragment's loading dialog.
     */
    override fun onFinish() {
        when (mExtra) {
            0 -> {
                val registry = mToken as AttendanceFragment?
                if (registry!!.loadingDialog.isShowing) {
                    registry.loadingDialog.dismiss()
                }
            }
            else -> {
            }
        }
    }

    override fun onSuccess(value1: String, value2: String) {
        when (mExtra) {
            0 -> {
                val registry = mToken as AttendanceFragment?
                if (registry!!.loadingDialog.isShowing) {
                    registry.loadingDialog.dismiss()
                }
                // In mode 0, a non-empty value2 is treated as a message to show. An empty value2
                // schedules a TaskRunner with the stored idAsi, date text and action after 100 ms.
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                if (value2.isNotEmpty()) {
                    Log.d("next", value2)
                    Toast.makeText(
                        registry.activity.applicationContext,
                        value2,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val handler = Handler()
                    handler.postDelayed(
                        TaskRunner(
                            registry, mActive, mData, mTarget, 7
                        ), 100
                    )
                }
            }
            1 -> {
                // The stored mActive text takes priority, and value2 is used only when mActive is
                // null or empty.
                val msg = if (mActive.isNullOrEmpty()) value2 else mActive.orEmpty()
                val items = mToken as ArrayList<*>?
                val callback = mData as UploadCallback?
                if (items!!.size > 0) {
                    (mTarget as QualifyDialogFragment).uploadFile(callback, items, false, msg)
                } else {
                    callback!!.onSuccess(msg)
                }
            }
            else -> {
                // Same flow as mode 1, but using the answer dialog and its attachment binding.
                val msg = if (mActive.isNullOrEmpty()) value2 else mActive.orEmpty()
                val items = mToken as ArrayList<*>?
                val callback = mData as AttachmentItemBinding?
                if (items!!.size > 0) {
                    (mTarget as AnswerDialogFragment).uploadFile(callback, items, false, msg)
                } else {
                    callback!!.onSuccess(msg)
                }
            }
        }
    }

    /**
     * Upload errors are forwarded to the dialog's callback in modes 1 and 2.
     */
    override fun onError(error: String) {
        when (mExtra) {
            // Mode 0 only closes the loading dialog here, without showing the error text.
            0 -> {
                val registry = mToken as AttendanceFragment?
                if (registry!!.loadingDialog.isShowing) {
                    registry.loadingDialog.dismiss()
                }
            }
            1 -> {
                val callback = mData as UploadCallback?
                callback!!.onError(error)
            }
            else -> {
                (mData as AttachmentItemBinding?)!!.onError(error)
            }
        }
    }
}
