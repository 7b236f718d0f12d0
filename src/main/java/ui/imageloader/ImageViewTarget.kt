package ui.imageloader

import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import e3.k
import e3.n_2

class ImageViewTarget(val imageView: ImageView) : DefaultLifecycleObserver {

    var started = false

    fun setDrawable(result: k?) {
        val drawable = result?.let { n_2.b(it, imageView.getResources()) }
        val current = imageView.getDrawable()
        // Stop the outgoing animation so it does not keep running after being replaced.
        if (current is Animatable) (current as Animatable).stop()
        imageView.setImageDrawable(drawable)
        // The new drawable animates only while the lifecycle is started.
        updateAnimation()
    }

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
        if (drawable !is Animatable) return

        val animatable = drawable as Animatable
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    /**
     * Equality and hashCode depend only on the ImageView, so two targets on one view are equal.
     */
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
