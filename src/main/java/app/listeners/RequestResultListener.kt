package app.listeners

import android.util.Log
import app.dispatch5.TaggedCallback
import app.settings.NotificationSettingsFragment

/**
 * The settings screen's handler of its token listing request (kind 18, /Persona/NotificacionTokenListar): the
 * answer goes through JsonResponseCallback to the screen's TaggedCallback of the same kind; a request that could not
 * be built is reported to it here.
 */
class RequestResultListener(@JvmField val fragment: NotificationSettingsFragment, @JvmField val kind: Int) {

    fun onError(message: String) {
        Log.e("NotificationConfig", message)
        TaggedCallback(fragment, kind).onError(message)
    }
}
