/*
 * Runs one of three actions on the justify activity, chosen by the action code. 0 stores device
 * info from an AppHelper built on the content root's context, 1 loads the assistance data, and any
 * other value finishes the activity.
 */
package app.assistance.justify

import android.widget.RelativeLayout
import app.helper.AppHelper
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify

class JustifyRunnable(activity: AssistanceFamAdvancedJustify, action: Int) :
    Runnable {
    private val context = activity
    private val handle = action

    override fun run() {
        when (handle) {
            0 -> {
                // The activity's content root must be a RelativeLayout, or this cast throws.
                val contentLayout = context.binding.contentRoot as RelativeLayout
                val appHelper = AppHelper(contentLayout.context)
                context.assistanceHelper = appHelper.deviceInfo
            }
            1 -> context.loadAssistanceData()
            else -> context.finish()
        }
    }
}
