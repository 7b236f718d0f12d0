package subscribers

import listeners.FileChangeListener
import observers.BaseObserver

/** Hands a request's value to [callback] (onResult(value, null)) and its failure to onError. The kind tells the callers apart. */
class CallbackObserver(val callback: FileChangeListener, val kind: Int) : BaseObserver() {
    override fun onNext(t: Any) {
        callback.onResult(t, null)
    }

    override fun onError(e: Throwable) {
        callback.onError(e)
    }

    override fun onComplete() {
    }
}
