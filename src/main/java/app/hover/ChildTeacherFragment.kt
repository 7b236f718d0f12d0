package app.hover

import android.view.MotionEvent
import android.view.View

/**
 * Tracks hover events over a view: when a hover-exit was seen, it is delivered once the pending
 * check runs.
 */
class ChildTeacherFragment(@JvmField val view: View) {
    @JvmField var hoverExitPending = false
    @JvmField var lastHoverEvent: MotionEvent? = null

    fun sendHoverEvent(event: MotionEvent) {
        view.dispatchGenericMotionEvent(event)
    }
}
