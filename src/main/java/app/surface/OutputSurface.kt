package app.surface

import android.view.Surface

/** A camera output surface; close releases it. */
class OutputSurface(@JvmField val surface: Surface?) {
    fun close() {
        surface?.release()
    }
}
