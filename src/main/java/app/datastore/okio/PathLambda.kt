/*
 * A no-argument function object whose mode picks one of two jobs for a SharedOkioStorage: mode 0
 * resolves producePath into an absolute, normalized Path and serves as the storage's lazy
 * initializer, and any other mode removes that path from the shared active set under the shared
 * lock.
 */
package app.datastore.okio

import kotlin.jvm.internal.Lambda
import okio.Path
import okio.Path.Companion.toPath

class PathLambda(
    val this_2: SharedOkioStorage,
    val mode: Int
): Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val path = this_2.producePath.invoke() as Path
                // A relative path fails here with IllegalStateException naming both producePath
                // and the path it returned.
                check(path.isAbsolute) {
                    "OkioStorage requires absolute paths, but did not get an absolute path from " +
                            "producePath = ${this_2.producePath}, instead got $path"
                }
                return path.toString().toPath(normalize = true)
            }
            else -> {
                synchronized(SharedOkioStorage.pathLocks){
                    // Reading storageLazy.value resolves the path first if it has not been
                    // resolved yet.
                    SharedOkioStorage.activePaths.remove((this_2.storageLazy.value as Path).toString())
                }
                return Unit
            }
        }
    }
}
