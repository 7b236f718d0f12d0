package app.recover

import android.app.Activity
import app.helper.AppHelper
import pe.telbevio.modules.recoverPasswordNextLogin.RecoverPasswordNextLogInActivity

class RecoverPasswordTask(
    val activity: RecoverPasswordNextLogInActivity,
    val action: Int
) : Runnable {
    /**
     * Action 0 fills helper, which the submit branch of RecoverPasswordClickListener reads. Any
     * other action returns the result and closes the screen.
     */
    override fun run() {
        when (action) {
            0 -> {
                RecoverPasswordNextLogInActivity.defaultFlag
                activity.helper = AppHelper(activity.applicationContext).getDeviceInfo()
            }
            else -> {
                val intent = activity.intent
                intent.putExtra("code", activity.recoverCode)
                intent.putExtra("pass", activity.binding.passwordNew.text.toString().trim())
                // -1 is Activity.RESULT_OK. The extras are put on the activity's own intent, and
                // that intent is what goes back.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
        }
    }
}
