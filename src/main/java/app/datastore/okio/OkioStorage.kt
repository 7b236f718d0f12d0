/*
 * Reads preferences from a single file on an okio FileSystem through PreferencesSerializer,
 * treating a missing file as empty preferences. The closed flag lives in the dispatcher's target,
 * so close() must come only after the last read.
 */
package app.datastore.okio

import coroutine.Storage
import okio.FileSystem
import okio.Path
import okio.buffer
import prefs.MutablePreferences
import prefs.PreferencesSerializer
import app.dispatch2.TaskDispatcher
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class OkioStorage(
    val fileSystem: FileSystem,
    val path: Path
) : Storage {
    val scope = TaskDispatcher(8)

    override suspend fun readData(): MutablePreferences {
        // Assumes scope.target is an AtomicBoolean; once close() sets it, every later read fails
        // with IllegalStateException.
        check(!(scope.target as AtomicBoolean).get()) { "This scope has already been closed." }
        return try {
            fileSystem.source(path).buffer().use {
                PreferencesSerializer.readFrom(it)
            }
        } catch (ex: FileNotFoundException) {
            // a missing file reads as empty preferences
            if (!fileSystem.exists(path)) {
                return MutablePreferences(true)
            }
            // The file exists despite the failed open, so the read is tried once more; a second
            // FileNotFoundException propagates.
            fileSystem.source(path).buffer().use {
                PreferencesSerializer.readFrom(it)
            }
        }
    }

    override fun close() {
        (scope.target as AtomicBoolean).set(true)
    }
}
