/*
 * Observer that, on any value, sets the view's loading state to the flag given at construction,
 * and shows error messages on failure.
 */
package app.notes.ui

import io.reactivex.rxjava3.observers.DisposableObserver
import android.util.Log

class FlagObserver(val controller: CounterController, val flag: Boolean) : DisposableObserver<Any>() {
    override fun onNext(o: Any) {
        o as Boolean
        controller.view.setLoading(flag)
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        Log.e("TAG", e.toString())
        controller.view.showMessage(e.message)
    }

}
