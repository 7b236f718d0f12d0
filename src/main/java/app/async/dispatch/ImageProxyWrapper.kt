package app.async.dispatch

import android.media.ImageReader
import app.image.ImageHandle

/** The image reader of a camera stream; acquireLatestImage gives the newest image, if any. */
class ImageProxyWrapper(@JvmField val reader: ImageReader) {
    fun acquireLatestImage(): ImageHandle? = reader.acquireLatestImage()?.let { ImageHandle(it) }
}
