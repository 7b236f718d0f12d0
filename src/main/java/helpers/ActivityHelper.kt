package helpers

import android.app.Activity

/** Leaves a screen once its work is done. */
object ActivityHelper {
    @JvmStatic
    fun proceed(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
