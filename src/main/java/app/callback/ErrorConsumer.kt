package app.callback

import callbacks.ResultCallback
import io.reactivex.rxjava3.functions.Consumer

/** Hands a request's failure to [callback] (kind 0: the events list). */
class ErrorConsumer(val kind: Int, val callback: ResultCallback) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onError(error)
    }
}
