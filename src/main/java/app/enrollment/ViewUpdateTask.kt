/*
 * Runnable for the ratification fragment: kind 0 stores AppHelper's device info in systemData, and
 * any other kind hides the image card.
 */
package app.enrollment

import android.view.View
import app.helper.AppHelper

internal class ViewUpdateTask(
    private val fragment: RatificationFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val appHelper = AppHelper(fragment.binding.searchContainer.context)
                fragment.systemData = appHelper.deviceInfo
            }
            else -> {
                fragment.binding.imageCard.visibility = View.GONE
            }
        }
    }
}
