/*
 * Same split as ErrorOrSuccessConsumer with the roles swapped: type 0 means success, and the value
 * must be a MenuResponse.
 */
package app.menu2

import callbacks.ResultCallback
import consumers.DateSelectionListener
import pe.telbevio.modules.http.request.extra.MenuResponse

class SuccessOrErrorConsumer(val type: Int, val callback: ResultCallback) : DateSelectionListener {

    override fun accept(t: Any) {
        when(type) {
            0 -> {
                callback.onSuccess(t as MenuResponse)
            }
            else -> {
                // Every non-zero type treats the value as a Throwable, so the cast throws for
                // anything else.
                callback.onError(t as Throwable)
            }
        }
    }
}
