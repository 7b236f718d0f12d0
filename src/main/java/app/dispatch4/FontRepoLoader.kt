package app.dispatch4

import java.util.concurrent.Executor

/**
 * Loads the emoji font on [executor] (set under [lock] before [load]); [fetch] does the loading
 * and throws when the font can not be had.
 */
class FontRepoLoader(private val fetch: Runnable) : RepoLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    override fun load(callback: LoaderCallbackBridge) {
        val runOn = synchronized(lock) { executor } ?: Executor { it.run() }
        runOn.execute {
            try {
                fetch.run()
                callback.onLoaded()
            } catch (t: Throwable) {
                callback.onFailed(t)
            }
        }
    }
}
