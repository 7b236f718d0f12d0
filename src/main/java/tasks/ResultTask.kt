package tasks

import app.callback2.TaggedCallback
import callbacks.ResultCallback

/**
 * Second step of a two-request load (kind 2): when its answer arrives, the listener gets it
 * together with the first answer, kept in list.
 */
class ResultTask(@JvmField val kind: Int, @JvmField val listener: TaggedCallback?, @JvmField val list: ArrayList<*>) :
    ResultCallback {
    override fun onSuccess(result: Any?) {
        listener?.onResult(result, list)
    }

    override fun onError(error: Throwable) {
        listener?.onError(error)
    }
}
