package app.sheet

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Keeps a side sheet settling towards its target state, frame after frame.
 */
class SheetSettleTracker(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val dragHelper: ViewDragHelper?) {
    @JvmField var scheduled = false
    @JvmField var targetState = SideSheetBehavior.STATE_EXPANDED

    fun settleTo(state: Int) {
        targetState = state
        scheduled = true
    }
}
