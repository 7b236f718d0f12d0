/*
 * Runs one of two LibraryFragment start-up steps, chosen by mode: filling configHelper or loading
 * page 1.
 */
package app.library

import android.widget.LinearLayout
import app.helper.AppHelper

class LayoutTask(val owner: LibraryFragment, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> owner.configHelper = AppHelper((owner.binding.root as LinearLayout).context).deviceInfo
            else -> owner.loadPage(1, "")
        }
    }
}
