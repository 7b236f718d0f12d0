package work

import android.util.Log

/** Logging of the background-work code, under "WM-" tags. */
abstract class Logger {
    abstract fun debug(tag: String, message: String)

    private class AndroidLogger : Logger() {
        override fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }
    }

    companion object {
        private val instance: Logger = AndroidLogger()

        @JvmStatic
        fun get(): Logger = instance

        /** The tag with the "WM-" prefix, cut to the 23 characters Android allows. */
        @JvmStatic
        fun tagWithPrefix(tag: String): String {
            val prefixed = "WM-$tag"
            return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
        }
    }
}
