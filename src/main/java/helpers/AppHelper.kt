package helpers

import android.app.Activity
import android.content.Context
import app.core3.ApiClient
import app.core3.UserPreferences
import app.network.callbacks.ResponseMapper
import io.reactivex.rxjava3.core.Observable
import pe.telbevio.modules.http.header.MobilityListHeader2
import urls.UrlBuilder

/** Session and pick-up helpers of the mobility screens. */
object AppHelper {
    @JvmStatic
    fun logout(activity: Activity?) = app.helper.AppHelper.logout(activity)

    /**
     * The people who may pick the user's students up (/RecojoAlumno/Persona_Responsable_Combo), asked
     * with the stored session and [token].
     */
    @JvmStatic
    fun fetchData(context: Context, token: String?): Observable<Any> {
        val prefs = UserPreferences(context)
        val url = UrlBuilder.buildUrl(prefs, StringBuilder(), "/RecojoAlumno/Persona_Responsable_Combo")
        return ApiClient.getConfigService(context).postStudent(
            url,
            MobilityListHeader2(prefs.getPeopleId(), token, prefs.getSchoolYear(), prefs.getPeopleId(), prefs.getTipPer())
        ).concatMap(ResponseMapper(22))
    }
}
