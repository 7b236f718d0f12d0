package app.dispatch3

import app.core3.CallbackHandler
import app.network.callbacks.ApiRequests
import app.ui.callbacks.AssistanceMotiveCallbackApi
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual

/**
 * The manual attendance register's second load (MultiTypeDispatcher kind 3): once the attendance types came, the
 * motives are asked for; both then reach the screen through the handler (DispatchingHandler kind 3, types first).
 */
internal fun loadManualMotives(screen: RegisterAssistanceManual, handler: DispatchingHandler) {
    val session = screen.preferences
    val request = ApiRequests.requestAttendanceMotives(object : AssistanceMotiveCallbackApi {
        override fun onMotivesLoaded(motives: ArrayList<*>) = handler.onDataLoaded(null, motives)
        override fun onError(message: String) = screen.onError(Throwable(message))
        override fun onUnauthorized() = ApiRequests.logout(screen)
    }, session.getSchoolUrl(), session.getPeopleId(), session.getToken())
    CallbackHandler.getInstance(screen).addToRequestQueue(request)
}
