package app.camera

/** A camera operation queued to run on the camera thread. */
fun interface CameraTask {
    fun execute()
}
