package app.observers

import callbacks.ResultCallback
import observers.BaseObserver

/**
 * Hands a request's value to [callback] (onSuccess) and its failure to onError. The kind only tells
 * the callers apart (4: the pick-up screen's combo list).
 */
class ResultObserver(val callback: ResultCallback, val kind: Int) : BaseObserver() {
    override fun onNext(t: Any) {
        callback.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        callback.onError(e)
    }

    override fun onComplete() {
    }
}
