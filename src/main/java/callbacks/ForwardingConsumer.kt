/*
 * Dispatches an event according to the mode chosen at construction. Mode 0 forwards it to one
 * wrapped consumer. Any other mode treats the target as a string key: it removes the listener list
 * stored under that key in ResultLock.results while holding ResultLock.lock, then passes the
 * event, cast to ResultCode, to each listener in order.
 */
package callbacks

import androidx.core.util.Consumer
import java.util.ArrayList
import outcome.ResultCode
import outcome.ResultLock

class ForwardingConsumer : Consumer<Any> {
    private val mode: Int
    private var target: Any? = null

    constructor() {
        mode = 0
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    override fun accept(event: Any?) {
        when (mode) {
            0 -> {
                if (target == null) throw NullPointerException("Listener is not set.")
                (target as Consumer<Any?>).accept(event)
            }

            else -> {
                val result = event as ResultCode?
                var listeners: List<Consumer<Any?>>

                // Take every listener waiting on this key and remove the entry.
                synchronized(ResultLock.lock) {
                    listeners =
                        (ResultLock.results[target as String] as ArrayList<Consumer<Any?>>?) ?: return@accept
                    ResultLock.results.remove(target as String)
                }

                // Listeners are called after the lock is released, so their callbacks run without
                // holding ResultLock.lock.
                for (i in 0 until listeners.size) {
                    listeners[i].accept(result)
                }
            }
        }
    }
}
