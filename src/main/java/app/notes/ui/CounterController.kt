/*
 * Loads counter entries and paged visit history from the profile service, building each request's
 * URL and header from stored user preferences. Network work runs on the io scheduler and results
 * arrive on the main thread through ModeObserver. `context`, `view` and `manager` are lateinit, so
 * they must be assigned before any load is called. Each request pairs a ResponseMapper with the
 * ModeObserver mode that expects its payload: 0 for counter items and 3 for history.
 */
package app.notes.ui

import android.content.Context
import android.util.Log
import app.core3.ApiClient
import app.core3.UserPreferences
import app.helper.AppHelper
import urls.UrlBuilder
import java.util.Date
import java.util.Locale
import pe.telbevio.modules.http.header.CodeHeader2
import pe.telbevio.modules.http.header.PageQueryHeader
import pe.telbevio.modules.reception.visitor.VisitingManger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CounterController {
    lateinit var context: Context
    lateinit var view: NotesView
    lateinit var manager: VisitingManger

    /**
     * Reads the school URL and credentials from the "pref_user" preferences file, so it does not
     * use UserPreferences the way loadHistory does.
     */
    fun loadCounters(code: String) {
        val prefs = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val api = ApiClient.getProfileService(context)
        // School URL from the preferences, always ending with a slash
        val base = prefs?.takeIf { it.getString("urlSchool", "https://google.com/") != null }
            ?.let { it.getString("urlSchool", "https://google.com/").toString() }
            ?.takeIf { it.length > 1 }
            ?.let { if (it.substring(it.length - 1) != "/") "$it/" else it } ?: "https://google.com/"
        val url = UrlBuilder.join(base, "/counter/listar")
        // The non-null default passed to getString keeps the `!!` from throwing when the key is
        // absent.
        val idp: String = if (prefs == null) "" else prefs.getString("idPeople", "")!!
        val token: String = if (prefs == null) "" else prefs.getString("token", "")!!
        // The ReceptionItems mapper turns the response into its result list or into an error.
        // ModeObserver mode 0 casts that list to ArrayList<ReceptionItem>, so the two must stay
        // paired.
        api.fetchStudentSummary(url, CodeHeader2(code, idp, token)).concatMap(ResponseMapper.unwrapReceptionItems).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ModeObserver(this, 0))
    }

    /**
     * Locale.US keeps the formatted date digits and separators independent of the device locale.
     */
    fun loadHistory(page: Int, dateStar: Date, dateEnd: Date) {
        val prefs = UserPreferences(context)
        val loc = Locale.US
        val start = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", dateStar, loc)
        val end = AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", dateEnd, loc)
        val res = PageQueryHeader(prefs.getUser(), start, end, prefs.getIdPerEnc(), prefs.getToken(), page)
        Log.d("info", res.toString())
        // The path is appended with plus and has a leading slash, so how the stored school URL
        // ends decides the final URL. Mode 3 updates `manager`, not `view`, and reads
        // `manager.page`.
        ApiClient.getProfileService(context).fetchStudentProfile(prefs.getSchoolUrl().plus("/Counter/Listar_Historial"), res).concatMap(ResponseMapper.unwrapManageVisiting).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ModeObserver(this, 3))
    }

}
