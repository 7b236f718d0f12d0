package camerabase

/** Told about a camera's state changes (opened, closed, error), on the executor it registered with. */
fun interface CameraCallback {
    fun onStateChanged(state: Any?)
}
