package app.listeners

import callbacks.ResultCallback
import consumers.DateSelectionListener

/**
 * onNext consumer of a directory load: the loaded list goes to the callback's onSuccess. kind 24:
 * the contacts of the advanced messages directory.
 */
class ActionListener(@JvmField val callback: ResultCallback, @JvmField val kind: Int) : DateSelectionListener {
    override fun accept(value: Any) {
        callback.onSuccess(value)
    }
}
