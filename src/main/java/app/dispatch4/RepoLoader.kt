package app.dispatch4

/** Loads a resource (the emoji font) and reports through the bridge when it is ready or has failed. */
fun interface RepoLoader {
    fun load(callback: LoaderCallbackBridge)
}
