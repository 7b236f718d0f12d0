package app.camera

/** Redraws the camera preview when its surface or transform changes. */
fun interface PreviewController {
    fun refresh()
}
