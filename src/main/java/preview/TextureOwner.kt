package preview

import android.util.Size
import android.view.SurfaceView
import app.async.dispatch.DispatchingCallback
import surface.SurfaceRequest

/**
 * A camera preview drawn on a SurfaceView: [callback] takes the preview's surface requests and
 * hands them the view's surface once it exists at the requested size.
 */
class TextureOwner(@JvmField val surfaceView: SurfaceView) {

    /** The surface side of the preview: the pending request and the state of the view's surface. */
    class SurfaceCallback(@JvmField val owner: TextureOwner) {
        @JvmField
        var surfaceRequest: SurfaceRequest? = null

        @JvmField
        var listener: DispatchingCallback? = null

        @JvmField
        var targetSize: Size? = null

        @JvmField
        var surfaceCreated = false

        @JvmField
        var wasSurfaceProvided = false

        /** Declines the request held, if any. */
        fun cancelPreviousRequest() {
            surfaceRequest?.willNotProvideSurface()
            surfaceRequest = null
        }

        /** Gives the request the view's surface when it exists at the target size; true when done. */
        fun tryToComplete(): Boolean {
            val request = surfaceRequest ?: return false
            val holder = owner.surfaceView.holder
            val frame = holder.surfaceFrame
            val size = targetSize
            if (!surfaceCreated || size == null || frame.width() != size.width || frame.height() != size.height) {
                return false
            }
            request.provideSurface(holder.surface)
            wasSurfaceProvided = true
            surfaceRequest = null
            return true
        }
    }

    @JvmField
    val callback = SurfaceCallback(this)
}
