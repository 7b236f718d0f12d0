package app.core

import android.util.Log

/** The program's logger: debug and error lines under a tag (android.util.Log). */
class Logger2 private constructor() {

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }

    companion object {
        private val instance = Logger2()

        @JvmStatic
        fun get(): Logger2 = instance
    }
}
