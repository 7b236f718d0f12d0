package app.dispatch4

import loaders.MapHelperType
import java.util.concurrent.ThreadPoolExecutor

/**
 * Passes a loader's outcome on to [callback]; either way the [executor] the load ran on is shut
 * down once it is over.
 */
class LoaderCallbackBridge(
    @JvmField val callback: MapHelperType,
    @JvmField val executor: ThreadPoolExecutor
) {
    fun onLoaded() {
        try {
            callback.onLoaded()
        } finally {
            executor.shutdown()
        }
    }

    fun onFailed(error: Throwable) {
        try {
            callback.onFailed(error)
        } finally {
            executor.shutdown()
        }
    }
}
