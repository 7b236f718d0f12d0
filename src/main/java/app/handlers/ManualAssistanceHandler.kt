package app.handlers

import callbacks.ResultCallback
import consumers.DateSelectionListener

/**
 * onError consumer of a directory load: the failure goes to the callback's onError. kind 22: the
 * contacts of the advanced messages directory.
 */
class ManualAssistanceHandler(@JvmField val callback: ResultCallback, @JvmField val kind: Int) : DateSelectionListener {
    override fun accept(error: Any) {
        callback.onError(error as Throwable)
    }
}
