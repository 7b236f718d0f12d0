package app.surface

/** One output surface registered for a stream; invalidate marks it to be rebuilt. */
class SurfaceEntry(@JvmField val surface: OutputSurface) {
    @JvmField var valid = true

    fun invalidate() {
        valid = false
    }
}
