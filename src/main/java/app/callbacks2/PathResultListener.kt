package app.callbacks2

import okio.Path

/** Told about each path (okio.Path) met while walking a directory tree; [operation] names the walk. */
fun interface PathResultListener {
    fun onPathResult(entry: Path, operation: String): Any?
}
