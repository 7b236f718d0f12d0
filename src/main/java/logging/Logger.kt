package logging

import android.util.Log

/**
 * Writes a throwable to the Android log at the given level ("e", "w", "i", "d").
 */
object Logger {
    @JvmStatic
    fun log(level: String, tag: String, error: Throwable?) {
        val message = error?.message ?: error.toString()
        when (level) {
            "e" -> Log.e(tag, message, error)
            "w" -> Log.w(tag, message, error)
            "i" -> Log.i(tag, message, error)
            else -> Log.d(tag, message, error)
        }
    }
}
