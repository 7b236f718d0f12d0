package app.dashboard.listeners

import android.view.View
import pe.telbevio.profile.mobility.dashboard.HelpMobility

/**
 * The help screen is dismissed by a tap: id 0 is its label, any other id the rest of the screen.
 * Both go back the same way as the back button.
 */
class HelpClickListener(
    val activity: HelpMobility,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
