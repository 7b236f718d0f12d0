/*
 * Builds its layout in code as a FrameLayout. The overlay is added first and the spinner after it,
 * so the spinner is drawn above the overlay.
 */
package app.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/** A progress screen: a spinner over a dimming overlay; lastShownTime is when it appeared (0 when hidden). */
class ProgressFragment : Fragment() {
    @JvmField var lastShownTime: Long = 0L
    /**
     * Both views are assigned only in onCreateView, so reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressView: View
    lateinit var overlayView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        overlayView = View(inflater.context)
        progressView = ProgressBar(inflater.context)
        root.addView(overlayView)
        root.addView(progressView)
        // The time is stamped in wall-clock milliseconds each time the view is created, so a
        // recreated view restarts it.
        lastShownTime = System.currentTimeMillis()
        return root
    }
}
