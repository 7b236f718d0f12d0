/*
 * Moves the library image pager one page on each click: kind 0 pre-increments the activity's
 * shared pageIndex, any other kind pre-decrements it, and the pager jumps to the new value.
 */
package app.library

import android.view.View
import androidx.viewpager.widget.ViewPager
import pe.telbevio.modules.library.student.LibraryInfo

class NavClickListener(val activity: LibraryInfo, val kind: Int ): View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                (activity.binding.imagePager as ViewPager).setCurrentItem(++activity.pageIndex)
            }
            else -> {
                (activity.binding.imagePager as ViewPager).setCurrentItem(--activity.pageIndex)
            }
        }


    }
}
