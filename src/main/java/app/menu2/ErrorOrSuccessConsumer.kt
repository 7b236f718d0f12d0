/*
 * Passes each accepted value to a ResultCallback, deciding between error and success only by the
 * type fixed when the consumer is built.
 */
package app.menu2

import app.assistance2.PermissionEditInfo
import callbacks.ResultCallback
import consumers.DateSelectionListener

class ErrorOrSuccessConsumer(val type: Int, val callback: ResultCallback) : DateSelectionListener {

    override fun accept(t: Any) {
        when(type) {
            0 -> {
                callback.onError(t as Throwable)
            }
            else -> {
                // Any non-zero type, e.g. 1 or -1, ends here, and a value that is not a
                // PermissionEditInfo makes the cast throw.
                callback.onSuccess(t as PermissionEditInfo)
            }
        }
    }
}
