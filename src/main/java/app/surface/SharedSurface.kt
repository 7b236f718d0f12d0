package app.surface

/** A surface shared by several outputs; once finished and unused it is released. */
class SharedSurface(@JvmField val surface: OutputSurface) {
    @JvmField var finished = false
    @JvmField var users = 0

    fun checkState() {
        if (finished && users == 0) surface.close()
    }
}
