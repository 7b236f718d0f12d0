package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completes a future made with CallbackToFutureAdapter: with a value or with an error. */
class FutureCompleter(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun set(value: Any?): Boolean = completer.set(value)

    fun setException(error: Throwable): Boolean = completer.setException(error)
}
