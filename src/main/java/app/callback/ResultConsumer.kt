package app.callback

import callbacks.ResultCallback
import io.reactivex.rxjava3.functions.Consumer

/** Hands a request's result to [callback] (kind 0: the events list). */
class ResultConsumer(val kind: Int, val callback: ResultCallback) : Consumer<Any> {
    override fun accept(value: Any) {
        callback.onSuccess(value)
    }
}
