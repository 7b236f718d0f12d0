/*
 * Wraps a two-argument function object that turns a path into a RequestHeader holding the
 * normalized path string; the FileSystem argument is ignored, and the companion keeps one shared
 * instance of arity 2.
 */
package app.datastore.okio

import coroutine.RequestHeader
import kotlin.jvm.internal.Lambda
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class NormalizedPathFunction(
    arity: Int
) : Lambda<RequestHeader>(arity), (Path, FileSystem) -> RequestHeader {
    override fun invoke(p1:Path, p2:FileSystem):RequestHeader {
        val normalizedPath = p1.toString().toPath(normalize = true)

        return RequestHeader (
            normalizedPath.toString()
        )

    }

    companion object {
        val instance: NormalizedPathFunction = NormalizedPathFunction(2)
    }
}
