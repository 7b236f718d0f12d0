/*
 * Runs one deferred step on the permission screen, chosen by step: 0 stores device info in
 * extraHelper, 1 and 2 both return RESULT_OK with the activity's own intent and finish it, and any
 * other value calls fetchPermission.
 */
package app.assistance.justify

import android.app.Activity
import app.helper.AppHelper
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity

class DelayedAction(private val activity: PermissionAddActivity, private val step:Int) : Runnable {
    override fun run() {
        when(step){
            0 -> {
                activity.extraHelper = AppHelper(activity.binding.containerView.context).getDeviceInfo()
            }
            1 -> {
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
            2 -> {
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish();
            }
            else -> {
                PermissionAddActivity.fetchPermission(activity);
            }
        }
    }
}
