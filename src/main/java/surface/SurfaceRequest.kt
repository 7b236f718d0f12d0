package surface

import android.util.Size
import android.view.Surface
import futures.FutureCompleter

/**
 * A camera's request for a surface of [resolution] to draw its preview on: it is given one with
 * [provideSurface] or declined with [willNotProvideSurface]; [completer] completes when the
 * request is over.
 */
class SurfaceRequest(@JvmField val resolution: Size, @JvmField val completer: FutureCompleter) {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var declined = false

    fun provideSurface(surface: Surface) {
        this.surface = surface
    }

    fun willNotProvideSurface(): Boolean {
        if (surface != null || declined) {
            return false
        }
        declined = true
        return true
    }
}
