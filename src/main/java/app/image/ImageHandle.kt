package app.image

import android.media.Image

/** A camera image kept for later use; close gives its buffer back. */
class ImageHandle(@JvmField val image: Image) : AutoCloseable {
    override fun close() = image.close()
}
