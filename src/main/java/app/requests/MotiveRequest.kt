package app.requests

import android.content.Context
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.network.callbacks.ApiRequests
import app.ui.callbacks.AssistanceMotiveCallbackApi
import callbacks.ResultCallback

/**
 * Asks for the attendance justification motives (/Asistencia/AsistenciaCursoMobile/AsistenciaMotivoListar)
 * with the session of [preferences]; the motives go to the callback's onSuccess, a refusal to onError.
 */
class MotiveRequest(val context: Context, val preferences: UserPreferences) {

    fun load(callback: ResultCallback) {
        val listener = object : AssistanceMotiveCallbackApi {
            override fun onMotivesLoaded(motives: ArrayList<*>) = callback.onSuccess(motives)
            override fun onError(message: String) = callback.onError(message)
            override fun onUnauthorized() = callback.onUnauthorized()
        }
        val request = ApiRequests.requestAttendanceMotives(
            listener, preferences.getSchoolUrl(), preferences.getPeopleId(), preferences.getToken()
        )
        CallbackHandler.getInstance(context).addRequest(request)
    }
}
