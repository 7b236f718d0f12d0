package app.session

import android.app.Activity
import app.network.callbacks.ApiRequests

/**
 * Closes the signed-in session from a screen's menu: clears the stored user and returns to the
 * start, as ApiRequests.logout does.
 */
fun logout(activity: Activity) {
    ApiRequests.logout(activity)
}
