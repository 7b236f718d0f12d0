package app.callbacks2

import okio.Path as PathEntry

/** Told about each path (okio.Path) met while walking a directory tree; [operation] names the walk. */
fun interface PathResultListener {
    fun onPathResult(entry: PathEntry, operation: String): Any?
}
