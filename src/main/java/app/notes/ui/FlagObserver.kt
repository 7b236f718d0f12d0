package app.notes.ui

import F9.a_2
import android.util.Log

class FlagObserver(val controller: CounterController, val flag: Boolean) : a_2<Any>() {
    override fun N(o: Any) {
        o as Boolean
        // The emitted value is only cast. The view gets the flag fixed at construction.
        controller.view.setLoading(flag)
    }

    override fun n() {

    }

    override fun onError(e: Throwable) {
        Log.e("TAG", e.toString())
        controller.view.showMessage(e.message)
    }

}
