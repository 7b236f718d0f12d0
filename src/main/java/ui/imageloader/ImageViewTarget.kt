/*
 * Ties an ImageView's animated drawable to a lifecycle. onStart and onStop set started and call
 * updateAnimation, which starts or stops the drawable only if it is Animatable. Equality and hash
 * depend only on the view, so two targets wrapping one ImageView are equal.
 */
package ui.imageloader

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ImageViewTarget(val imageView: ImageView) : DefaultLifecycleObserver {

    /**
     * Starts false, so the drawable stays stopped until onStart runs.
     */
    var started = false

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    fun updateAnimation() {
        val drawable = imageView.getDrawable()
        // A null drawable also fails the is-check, so nothing happens.
        if (drawable !is Animatable) return

        val animatable = drawable as Animatable
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ImageViewTarget) {
            return false
        } else {
            if (imageView != other.imageView) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    override fun toString(): String {
        return "ImageViewTarget(view=${imageView})"
    }

}
