package loaders

/** Told how loading the emoji font ended: [onLoaded] once it is ready, [onFailed] with the error. */
interface MapHelperType {
    fun onLoaded()

    fun onFailed(error: Throwable)
}
