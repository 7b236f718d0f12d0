/*
 * Receives the outcome of comment load and save requests for the edit screen. Every path closes
 * the loading dialog when it is showing. Loads pass the received CommentTutBase to showComments,
 * saves show a success snackbar, and errors show an error snackbar instead.
 */
package app.attendance2

import android.widget.RelativeLayout
import app.core3.BaseActivity
import comment.CommentTutBase
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import callbacks.ResultCallback
import comments.CommentsObserver

// mode 0 and 1 load comments, any other mode saves them
class RequestCallback(val activity: CommentStudentEdit, val mode: Int) : ResultCallback, CommentsObserver {
    /**
     * Load and save errors show the message, or empty text if there is none.
     */
    override fun onError(e: Throwable?) {
        with(activity) {
            if (loading.isShowing) {
                loading.dismiss()
            }
            // binding.root is cast to RelativeLayout, so a different root type would throw here.
            showErrorSnackbar(binding.root as RelativeLayout, e?.message ?: "")
        }
    }

    override fun onSuccess(result: Any?) {
        when (mode) {
            // Modes 1 and 0 behave the same, and the cast throws if the result is not a
            // CommentTutBase.
            1 -> {
                val data = result as CommentTutBase
                with(activity) {
                    CommentStudentEdit.showComments(this, data)
                    if (loading.isShowing) {
                        loading.dismiss()
                    }
                }
            }
            0 -> {
                val data = result as CommentTutBase
                with(activity) {
                    CommentStudentEdit.showComments(this, data)
                    if (loading.isShowing) {
                        loading.dismiss()
                    }
                }

            }
            else -> {
                with(activity) {
                    if (loading.isShowing) {
                        loading.dismiss()
                    }
                    // This branch is reached by the save flow, which creates this callback with
                    // mode 2.
                    BaseActivity.showSnackbar(binding.root as RelativeLayout, "Se guardó con éxito.")
                }
            }
        }
    }

    /**
     * Completion only closes the dialog, whatever the mode. The isShowing check skips the
     * dismissal when onSuccess or onError already did it.
     */
    override fun onComplete() {
        when (mode) {
            1 -> {
                with(activity) {
                    if (loading.isShowing) {
                        loading.dismiss()
                    }
                }

            }
            0 -> {
                with(activity) {
                    if (loading.isShowing) {
                        loading.dismiss()
                    }
                }

            }
            else -> {
                with(activity) {
                    if (loading.isShowing) {
                        loading.dismiss()
                    }
                }
            }
        }
    }
}
