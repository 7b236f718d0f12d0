package app.librarian

import app.camera.MultiTask
import observers.BaseObserver
import pe.telbevio.modules.library.librarian.LibrarianDetails

/**
 * Follows a librarian request for the loan screen (controller.primary is LibrarianDetails).
 * Kind 1: the loan's printable report; its file is downloaded.
 */
class LibrarianObserver(private val controller: MultiTask, private val kind: Int) : BaseObserver() {

    override fun onNext(t: Any) {
        when (kind) {
            1 -> {
                val details = controller.primary as LibrarianDetails
                details.dismissLoading()
                val url = t as String
                details.downloadUrl = url
                details.downloadName = "Prestamo_" + details.preId + ".pdf"
                details.downloadFile()
            }
            else -> throw IllegalStateException("LibrarianObserver kind $kind does not handle onNext")
        }
    }

    override fun onError(e: Throwable) {
        val details = controller.primary as LibrarianDetails
        details.showError("_PRINT", e)
    }

    override fun onComplete() {
    }
}
