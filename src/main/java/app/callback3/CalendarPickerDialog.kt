package app.callback3

import android.util.Log

/** The crash reporter's logger: debug lines only when debug logging is on for its tag. */
class CalendarPickerDialog private constructor(private val tag: String) {
    fun debug(message: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }

    fun warn(error: Throwable?, message: String) {
        Log.w(tag, message, error)
    }

    companion object {
        @JvmField
        val instance = CalendarPickerDialog("FirebaseCrashlytics")
    }
}
