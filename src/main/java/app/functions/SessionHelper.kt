package app.functions

import android.app.Activity
import android.content.Context
import app.network.callbacks.ApiRequests

/** Ends the session when the server refused it (HTTP 401): the user is signed out from [context]'s screen. */
object SessionHelper {
    @JvmStatic
    fun closeSession(context: Context?) {
        ApiRequests.logout(context as Activity?)
    }
}
