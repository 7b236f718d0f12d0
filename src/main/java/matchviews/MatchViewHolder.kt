/*
 * Builds a horizontal row in code before the holder exists, so its views are found by position
 * rather than by id: createRow puts the title TextView at index 0, titleView reads it back, and
 * subtitle appends a second TextView only when it is first read.
 */
package matchviews

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import recycler.BaseViewHolder

/**
 * One emoji search result row: the emoji on the left, its shortcode (created on first use) on the
 * right.
 */
class MatchViewHolder(parent: ViewGroup) : BaseViewHolder(createRow(parent)) {

    private val row: LinearLayout get() = itemView as LinearLayout

    @JvmField
    val subtitle: Lazy<TextView> = lazy {
        // Width 0 with weight 1 lets this text take all the space the title leaves; lazy runs this
        // block once, so repeated reads add the view only once.
        val text = TextView(parent.context)
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        text
    }

    fun titleView(): TextView = row.getChildAt(0) as TextView

    companion object {
        private fun createRow(parent: ViewGroup): LinearLayout {
            val row = LinearLayout(parent.context)
            row.orientation = LinearLayout.HORIZONTAL
            row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.addView(TextView(parent.context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return row
        }
    }
}
