/*
 * Forwards a value to the ResultCallback by tipo: 0 and 1 both hand it to onError as a Throwable,
 * and any other tipo casts it to an ArrayList of events for onSuccess.
 */
package app.callback

import callbacks.ResultCallback
import app.functions.DateSelectionListener
import java.util.ArrayList

class ListResultConsumer(val tipo: Int, val instance: ResultCallback) : DateSelectionListener {
    override fun accept(t: Any) {
        when(tipo){
            0 -> instance.onError(t as Throwable?)
            1 -> instance.onError(t as Throwable?)
            else -> instance.onSuccess(t as ArrayList<LatestEvent>)
        }
    }
}
