package app.library.forms

import app.camera.MultiTask
import observers.BaseObserver

/**
 * Outcome of a librarian request for the screen in [controller]'s primary: kind 5, a registered
 * loan, reloads the person's loans (showLoading) or shows the error.
 */
class ControllerObserver(val controller: MultiTask, val kind: Int) : BaseObserver() {
    override fun onNext(value: Any) {
        (controller.primary as LibrarianView).showLoading()
    }

    override fun onError(e: Throwable) {
        (controller.primary as LibrarianView).showError("_REGISTER", e)
    }

    override fun onComplete() {
    }
}
