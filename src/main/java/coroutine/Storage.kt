package coroutine

import prefs.MutablePreferences

/** A connection to stored preferences ([app.datastore.okio.OkioStorage]): read them, then close. */
interface Storage {
    /** Reads the whole stored preferences. */
    suspend fun readData(): MutablePreferences

    /** Closes the connection; later reads fail. */
    fun close()
}
