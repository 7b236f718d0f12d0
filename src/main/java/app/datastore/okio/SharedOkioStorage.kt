/*
 * Holds a file system and a path producer, resolving the path lazily through PathLambda mode 0;
 * the companion's lock and active path set are shared across all instances.
 */
package app.datastore.okio

import coroutine.RequestHeader
import okio.FileSystem
import okio.Path
import app.platform.CompatAdapter
import task.QrBookHolder

class SharedOkioStorage(
    val fileSystem: FileSystem,
    val producePath:QrBookHolder
) {

    val serializer : (Path, FileSystem) -> RequestHeader = NormalizedPathFunction.instance
    val storageLazy: Lazy<Any> = lazy(PathLambda(this, 0))

    companion object {
        val pathLocks = CompatAdapter(13)

        val activePaths = mutableSetOf<String>()
    }
}
