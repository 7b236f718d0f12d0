package app.library

import callbacks.ResultCallback
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook

/** The answer to the "not a valid QR" notice of the book reader: the camera reads again. */
class QrDialogListener(val screen: LibrarianLoadQRBook) : ResultCallback {
    override fun onSuccess(result: Any?) {
        screen.startCamera()
    }
}
