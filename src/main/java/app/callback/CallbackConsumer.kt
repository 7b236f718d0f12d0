/*
 * Forwards a value to the ResultCallback by tipo: 0 casts it to an event list for onSuccess, 1
 * casts it to a Boolean for onSuccess, and any other tipo hands it to onError as a Throwable.
 */
package app.callback

import callbacks.ResultCallback
import app.functions.DateSelectionListener

class CallbackConsumer(val tipo: Int, val instance: ResultCallback) : DateSelectionListener {
    override fun accept(t: Any) {
        when(tipo){
            0 -> instance.onSuccess(t as List<LatestEvent>)
            1 -> instance.onSuccess(t as Boolean)
            else -> instance.onError(t as Throwable?)
        }
    }
}
