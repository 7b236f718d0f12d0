package app.async.dispatch

/** Hears that a camera stream has a new image available. */
fun interface ImageAnalysisListener {
    fun onImage(reader: ImageProxyWrapper)
}
