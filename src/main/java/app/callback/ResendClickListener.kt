/*
 * A click listener that returns from EventsAdmLoadQR to its caller with a resend marker in the
 * result: mode 0 asks for all data, any other mode for a send.
 */
package app.callback

import android.app.Activity
import android.view.View
import pe.telbevio.modules.events.EventsAdmLoadQR

class ResendClickListener(val activity: EventsAdmLoadQR, val mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                // The activity's own launch intent is reused as the result, so its original extras
                // travel back alongside _resend_.
                activity.intent.putExtra("_resend_", "_ALL_DATA")
                activity.setResult(Activity.RESULT_OK, activity.intent)
                // The result is set before going back, so the caller receives it once the activity
                // finishes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                activity.intent.putExtra("_resend_", "_SEND")
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
