package app.library

import app.controller.LibraryReserveController
import io.reactivex.rxjava3.observers.DisposableObserver

/**
 * Outcome of a library request for the reserve screen: kind 2 is the saved reservation (success
 * or error snackbar on [controller]'s view).
 */
class ReserveObserver(val controller: LibraryReserveController, val kind: Int) : DisposableObserver<Any>() {
    override fun onNext(value: Any) {
        controller.view.showSuccessSnack()
    }

    override fun onError(e: Throwable) {
        controller.view.showErrorSnack("Error", e)
    }

    override fun onComplete() {
    }
}
