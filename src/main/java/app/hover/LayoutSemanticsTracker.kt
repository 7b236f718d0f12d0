package app.hover

/**
 * After a layout pass, checks whether the accessibility tree changed.
 */
class LayoutSemanticsTracker(@JvmField val layoutDelegate: LayoutDelegate, private val onCheck: () -> Unit) {

    /** Measures and lays out the content. */
    fun interface LayoutDelegate {
        fun measureAndLayout(sendPointerUpdate: Boolean)
    }

    @JvmField var semanticsCheckPending = false

    fun checkForSemanticsChanges() = onCheck()
}
