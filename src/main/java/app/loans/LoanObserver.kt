package app.loans

import app.camera.MultiTask
import app.library.forms.LibrarianView
import observers.BaseObserver

/**
 * Outcome of a book code read by the librarian's QR reader (controller.primary is the LibrarianView).
 * Kind 7: the material's name goes back with [code] (showMessage); a failure is shown as a "_QR" error.
 */
class LoanObserver(val kind: Int, val controller: MultiTask, val code: String) : BaseObserver() {
    override fun onNext(t: Any) {
        (controller.primary as LibrarianView).showMessage(t.toString(), code)
    }

    override fun onError(e: Throwable) {
        (controller.primary as LibrarianView).showError("_QR", e)
    }

    override fun onComplete() {
    }
}
