package app.buffer

import app.image.ImageHandle
import java.util.ArrayDeque

/** Keeps the newest images up to a capacity; the oldest one is closed when a new one arrives. */
class ImageRingBuffer(@JvmField val capacity: Int) {
    private val images = ArrayDeque<ImageHandle>()

    @Synchronized
    fun add(image: ImageHandle) {
        while (images.size >= capacity) images.pollFirst()?.close()
        images.addLast(image)
    }

    @Synchronized
    fun dequeue(): ImageHandle? = images.pollFirst()
}
