/*
 * Builds the app's calls to the school's mobile web services and holds a few JSON and number
 * formatting helpers. Most methods append an endpoint path to a base URL, fill a JSONObject body
 * whose keys come from the arguments by position, log the URL and a token-free copy of the body,
 * and return a Volley JsonObjectRequest whose two listener slots wrap the same callback. None of
 * them enqueues the request, so the caller must add it to a queue itself. The Observable methods
 * instead read the session from UserPreferences, call a service with a header object and map the
 * reply through rxMapper. logout clears the local session tables and preferences, and the opt*
 * readers turn loosely typed JSON fields into fixed defaults.
 */
package app.network.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import app.api.ClassroomApi
import app.auth.CallbackDispatcher
import app.core3.ApiClient
import app.core3.UserPreferences
import app.helper.StoredPassword
import app.database.AppDatabaseHelper
import io.reactivex.rxjava3.core.Observable
import java.text.DecimalFormat
import java.util.HashMap
import listeners.ActionListener
import app.ui.callbacks.AssistanceMotiveCallbackApi
import app.listeners.OutcomeListener
import app.ui.callbacks.PublicationPageCallbackApi
import app.callback.RecoveryTypesListener
import listeners.DebitListener
import app.academic.ManagementAcademicCallback
import app.inbox.MessageDetailListener
import app.inbox.MessageListListener
import callbacks.ResultCallback
import app.listeners.ResultCallback2
import app.ui.callbacks.Cancellable
import listeners.ItemsListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.modules.http.header.BusPageHeader
import pe.telbevio.modules.http.header.BusReportHeader
import pe.telbevio.modules.http.header.ChatLecHeader
import pe.telbevio.modules.http.header.ConfigHeader
import pe.telbevio.modules.http.header.MenuConfigHeader
import pe.telbevio.modules.http.header.StudentMobilityRegisterHeader
import pe.telbevio.modules.splash.Splash
import requests.RequestUtils
import urls.UrlBuilder

object ApiRequests {

    /**
     * Registers a course's attendance list in one POST body. ObjListAsi is sent as the JSONArray
     * the caller built, and AsiAut goes out as the text "TRUE" or "FALSE" rather than a JSON
     * boolean. The result and the error both reach the same OutcomeListener through ResultHandler,
     * and the code each handler is built with (0 or 1) is the only difference between the two
     * slots.
     */
    @JvmStatic
    fun saveCourseAttendance(
        callback: OutcomeListener, urlBase: String?, idGesAca: String?, idAdm: String?,
        usrCr: String?, maqCr: String?, objListAsi: JSONArray?,
        idCicLec: String?, asiAut: Boolean, idPerLog: String?, tk: String?
    ): JsonObjectRequest {
        val url = UrlBuilder.append(urlBase, "/Asistencia/AsistenciaCursoMobile/Registrar")
        val jsonObject = JSONObject()
        // Android's org.json put with a null value removes the key instead of writing null, so any
        // null argument here (for example a null idPerLog) leaves that key out of the body. A
        // JSONException is only printed, and the request is still built from whatever keys were
        // set before it.
        try {
            jsonObject.put("IdGesAca", idGesAca)
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdAdm", idAdm)
            jsonObject.put("UsrCr", usrCr)
            jsonObject.put("MaqCr", maqCr)
            jsonObject.put("AsiAut", if (asiAut) "TRUE" else "FALSE")
            jsonObject.put("ObjListAsi", objListAsi)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // URL and body are logged before the request is built; loggableBody works on a copy, so
        // the body that is sent still carries TK.
        Log.d("saveAssistanceCourse", url)
        Log.d("saveAssistanceCourse", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            url,
            jsonObject,
            ResultHandler(0, callback),
            ResultHandler(1, callback)
        )

        // Every JsonObjectRequest in this object gets the same values, 30000, 3 and 0f, through
        // RequestUtils.applyRetryPolicy, laid out like the DefaultRetryPolicy(timeout in ms,
        // retries, backoff multiplier) that createUploadRequest builds directly.
        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Posts a student's arrival for the mobility check through the config service, with every
     * field carried in a StudentMobilityRegisterHeader instead of a body; the reply is turned into
     * the emitted value by ResponseMapper(19) through rxMapper.
     */
    @JvmStatic
    fun registerArrival(
        context: Context?,
        wc: String,
        top: String?,
        personaId: String?,
        token: String?,
        idCicLec: String?
    ): Observable<Any> {
        // The parameter is shadowed so the endpoint path can be appended to it in place; most
        // methods below repeat this pattern with whichever parameter holds the base URL.
        var wc = wc
        wc = UrlBuilder.append(wc, "/Movilidad/Registrar_ControlLlegada")

        return ApiClient.getConfigService(context).postStudentDelayed(
            wc,
            StudentMobilityRegisterHeader(top, personaId, token, idCicLec)
        )
            .concatMap(rxMapper(ResponseMapper(19)))
    }

    /**
     * Registers imported attendance rows from objListAsi together with the record type sent as
     * TipIngSal. Unlike saveCourseAttendance, results go to a ResultCallback through
     * JsonResponseHandler codes 0 and 1.
     */
    @JvmStatic
    fun registerImportAttendance(
        callback: ResultCallback, usrCr: String?, maqCr: String?, wc: String,
        idCicLec: String?, objListAsi: JSONArray?, regTip: String?,
        idPerLog: String?, token: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(
            wc,
            "/Asistencia/AsistenciaImportarMobile/RegistrarAsistenciaImportar"
        )
        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("ObjListAsi", objListAsi)
            jsonObject.put("TipIngSal", regTip)
            jsonObject.put("UsrCr", usrCr)
            jsonObject.put("MaqCr", maqCr)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getAssistance", loggableBody(jsonObject))
        Log.d("getAssistance", wc)

        val jsonObjectRequest = jsonRequest(
            wc,
            jsonObject,
            JsonResponseHandler(0, callback),
            JsonResponseHandler(1, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists the school's general settings. Here url is the base the path is appended to, while wc
     * is only a body value (Gra). Keys are filled by position, so names do not match: reg fills
     * CodGra, estAlu CodAlu, idPerCon Grup, gru Mot and idPerIdo101 IdPerLog, and TipConf is
     * always sent empty. requestService and requestConfigDownload pass their arguments straight
     * through to here.
     */
    @JvmStatic
    fun requestGeneralConfigurations(
        callback: ResultCallback,
        wc: String?,
        reg: String,
        estAlu: String?,
        url: String,
        gru: String?,
        idPerCon: String?,
        idCicLec: String?,
        idPerIdo101: String?,
        tk: String
    ): JsonObjectRequest {
        var url = url
        url = UrlBuilder.append(
            url,
            "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"
        )
        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("Gra", wc)
            jsonObject.put("CodGra", reg)
            jsonObject.put("CodAlu", estAlu)
            jsonObject.put("Grup", idPerCon)
            jsonObject.put("Mot", gru)
            jsonObject.put("TipConf", "")
            jsonObject.put("IdPerLog", idPerIdo101)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("configurations", url)
        Log.d("configurations", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            url,
            jsonObject,
            JsonResponseHandler(16, callback),
            JsonResponseHandler(17, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Asks whether a section may be shown for a student in a school year. idOtro is the base URL,
     * not an id, and the reply reaches the callback through codes 18 and 19.
     */
    @JvmStatic
    fun requestSectionVisibility(
        callback: ResultCallback, idOtro: String, idAlumno: String?,
        idAluCicLec: String?, idCicLec: String?, idPerLog: String?, tk: String?
    ): JsonObjectRequest {
        var idOtro = idOtro
        idOtro = UrlBuilder.append(
            idOtro,
            "/Configuracion/ConfiguracionGeneralMobile/PuedeVerSeccion"
        )
        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdAlu", idAlumno)
            jsonObject.put("IdAluCicLec", idAluCicLec)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("configurations", idOtro)
        Log.d("configurations", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            idOtro,
            jsonObject,
            JsonResponseHandler(18, callback),
            JsonResponseHandler(19, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /** The admin temperature screen's setting (_COVID19_VALIDAR_TEMPERATURA_MAXIMA): the general configuration request. */
    @JvmStatic
    fun requestService(callback: ResultCallback, wc: String?, reg: String, estAlu: String?, url: String, gru: String?,
        idPerCon: String?, idCicLec: String?, idPerLog: String?, tk: String): JsonObjectRequest =
        requestGeneralConfigurations(callback, wc, reg, estAlu, url, gru, idPerCon, idCicLec, idPerLog, tk)

    /** The admin temperature screen's own temperatures: the same request as requestCovidTemperatures. */
    @JvmStatic
    fun requestTemperatures(callback: ResultCallback, url: String, mes: Int, idPerLog: String?, tk: String?): JsonObjectRequest =
        requestCovidTemperatures(callback, url, mes, idPerLog, tk)

    /** The admin temperature screen's student temperatures: the same request as requestFamilyTemperatures. */
    @JvmStatic
    fun requestStudentTemperatures(callback: ResultCallback, url: String, mes: Int, idAlu: String?, idCicLec: String?,
        idPerLog: String?, tk: String?): JsonObjectRequest =
        requestFamilyTemperatures(callback, url, mes, idAlu, idCicLec, idPerLog, tk)

    /** The report card's download name setting: the general configuration request. */
    @JvmStatic
    fun requestConfigDownload(callback: ResultCallback, wc: String?, reg: String, estAlu: String?, url: String, gru: String?,
        idPerCon: String?, idCicLec: String?, idPerLog: String?, tk: String): JsonObjectRequest =
        requestGeneralConfigurations(callback, wc, reg, estAlu, url, gru, idPerCon, idCicLec, idPerLog, tk)

    /** A course's exams (the exam list screen): the same request as requestExams. */
    @JvmStatic
    fun examListRequest(callback: ResultCallback, idCurAsi: String?, idCicLec: String?, idTal: String?, idSec: String?,
        idAlu: String?, idPerLog: String?, tk: String?, wc: String?): JsonObjectRequest =
        requestExams(callback, idCurAsi, idCicLec, idTal, idSec, idAlu, idPerLog, tk, wc)

    /**
     * Lists a student's exams in one course. The idConfCriEva argument is what goes out as IdTal,
     * which is why examListRequest passes its idTal in that slot; wc is the base URL and comes
     * last in the parameter list.
     */
    @JvmStatic
    fun requestExams(
        callback: ResultCallback, idCurAsi: String?, idCicLec: String?,
        idConfCriEva: String?, idSec: String?, idAlu: String?,
        idPerLog: String?, tk: String?, wc: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Alumnos/MisExamenesMobile/Listar")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCurAsi", idCurAsi)
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdTal", idConfCriEva)
            jsonObject.put("IdSec", idSec)
            jsonObject.put("IdAlu", idAlu)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getExamList", wc)
        Log.d("getExamList", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            wc,
            jsonObject,
            JsonResponseHandler(4, callback),
            JsonResponseHandler(5, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Pages through authorizations with the fixed event "_AUTORIZACIONES" and the same body shape
     * as requestPublicationsPage, with course, management and period pinned to "0" and the unread
     * and summary flags to false. It ends in enqueueRequest, so replies are parsed by
     * PublicationPageCallback just like publication pages.
     */
    @JvmStatic
    fun requestAuthorizations(
        callback: PublicationPageCallbackApi, pag: Int, fecIni: String?,
        fecFin: String?, url: String?, idPer: String?,
        wc: String?, idPerLog: String?, idCicLec: String?,
        tk: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Gestion/GestionAcademicaMobile/ListarAutorizaciones")
        // "-1" means the logged-in person
        val idper: String? = if (idPer == "-1") idPerLog else idPer

        val jsonObject = JSONObject()
        try {
            jsonObject.put("Pag", pag)
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdCurAsi", "0")
            jsonObject.put("IdGesAca", "0")
            jsonObject.put("FecIni", fecIni)
            jsonObject.put("FecFin", fecFin)
            jsonObject.put("IdPer", idper)
            jsonObject.put("SolParFam", false)
            jsonObject.put("Eve", "_AUTORIZACIONES")
            jsonObject.put("Perio", "0")
            jsonObject.put("SolNoLei", false)
            jsonObject.put("MosRes", false)
            jsonObject.put("Url", url)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("publicationsLisAllPage", wc)
        Log.d("publicationsLisAllPage", loggableBody(jsonObject))

        return enqueueRequest(callback, wc, jsonObject)
    }

    /**
     * Loads the identity document types for a selection list. The path is joined with plain string
     * concatenation rather than UrlBuilder.append, so url is expected without a trailing slash.
     */
    @JvmStatic
    fun loadDocumentTypes(context: Context?, url: String): Observable<Any> {
        return ApiClient.getTimedService(context, 300).getCourseList(
            url + "/GenericoMobile/TipoDocumentoIdentidadListarCombo"
        ).concatMap(rxMapper(ResponseMapper2(10)))
    }

    /** The school's general settings (POST ListadoGeneral, every group): the Config rows of "Resultado". */
    @JvmStatic
    fun fetchGeneralConfig(context: Context?): Observable<Any> {
        val prefs = UserPreferences(context)
        // UrlBuilder.build assembles the endpoint from the school URL stored in prefs, using a
        // fresh StringBuilder.
        val url = UrlBuilder.build(prefs, StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral")
        // The ConfigHeader leaves both group fields empty, unlike loadGeneralConfig which asks for
        // "_COVID19"; the map turns a null result list into an empty ArrayList so subscribers
        // never receive null.
        return ApiClient.getTimedService(context, 5)
            .listGeneralConfig(url, ConfigHeader(prefs.getPeopleId(), prefs.getToken(), prefs.getSchoolYear(), "", ""))
            .map { response -> (response.getResults() ?: ArrayList<Any>()) as Any }
    }

    /**
     * Fetches the menu for the current session, posting the stored person id, token and user name
     * in a MenuConfigHeader; the reply is mapped by a CallbackDispatcher built with code 19 and
     * the same prefs, and request() reuses this call unchanged.
     */
    @JvmStatic
    fun loadMainMenu(context: Context?): Observable<Any> {
        val prefs = UserPreferences(context)

        val url = UrlBuilder.append(
            prefs.schoolUrl2,
            "/MenuMovilMobile/ListarMenuUser"
        )

        return ApiClient.getTimedService(
            context,
            5
        ).postCourseEnroll(
            url,
            MenuConfigHeader(
                prefs.idPerEnc,
                prefs.token,
                prefs.user
            )
        ).concatMap(
            rxMapper(CallbackDispatcher(
                19,
                prefs
            ))
        )
    }

    /**
     * Lists the responses to a task. ver is the base URL, while url travels in the body as Url,
     * and recTem goes out as the JSON boolean AgrResTem.
     */
    @JvmStatic
    fun requestTaskResponses(
        callback: ResultCallback, idAlu: String?, idAluCicLec: String?,
        idGesAca: String?, ver: String?, url: String?,
        idPerLog: String?, idCicLec: String?, recTem: Boolean, tk: String?
    ): JsonObjectRequest {
        var ver = ver
        ver = UrlBuilder.append(ver, "/Alumnos/TareasMobile/ListarRespuesta")
        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdGesAca", idGesAca)
            jsonObject.put("IdAlu", idAlu)
            jsonObject.put("Url", url)
            jsonObject.put("IdAluCicLec", idAluCicLec)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("AgrResTem", recTem)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("listRespondTasks", ver)
        Log.d("listRespondTasks", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            ver,
            jsonObject,
            JsonResponseHandler(14, callback),
            JsonResponseHandler(15, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /** Closes a screen the way going back does (finish, with the back transition). */
    @JvmStatic
    fun closeActivity(activity: Activity) {
        activity.finish()
        // Called right after finish so the slide_in_left and slide_out_right pair applies to this
        // screen's exit.
        activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right)
    }

    /**
     * Ends the session: keeps the fingerprint sign-in credentials when that option is on, rebuilds
     * the local tables empty, blanks the session preferences and restarts the app at Splash in a
     * fresh task. A null activity only logs an error, and nothing is cleared.
     */
    @JvmStatic
    fun logout(activity: Activity?) {
        if (activity != null) {
            val preferencesPass: SharedPreferences = activity.getSharedPreferences(
                "_pref_sys",
                Context.MODE_PRIVATE
            )
            val preferenceUser: SharedPreferences = activity.getSharedPreferences(
                "pref_user",
                Context.MODE_PRIVATE
            )

            // The fingerprint flag is keyed per user name, so a user "u1" reads "fp_u1_enabled"
            // from _pref_sys. This copy has to run before the blanking below, since afterwards
            // pref_user holds empty strings for both user and pass.
            if (preferencesPass.getBoolean("fp_" + preferenceUser.getString("user", "") + "_enabled", false)) {
                preferencesPass.edit().apply {
                    // The stored password is opened with StoredPassword.open and sealed again with
                    // sealForFingerprint before being kept under "ps", with the user name under
                    // "us"; the !! relies on getString returning the non-null "" default when
                    // "pass" is absent.
                    putString("ps", StoredPassword.sealForFingerprint(StoredPassword.open(preferenceUser.getString("pass", "")!!)))
                    putString("us", preferenceUser.getString("user", ""))
                    apply()
                }
            }

            // Each table is dropped with IF EXISTS and then created again empty, so the drops
            // succeed even for a table that never existed and the plain CREATE TABLE statements
            // cannot meet an old copy; the column lists here are what code reading these tables
            // after logout will find.
            val appDatabaseHelper = AppDatabaseHelper(activity)
            val db = appDatabaseHelper.writableDatabase
            db.execSQL("DROP TABLE IF EXISTS message_process")
            db.execSQL("DROP TABLE IF EXISTS message_process_files")
            db.execSQL("DROP TABLE IF EXISTS message_process_to")
            db.execSQL("DROP TABLE IF EXISTS register_assistance")
            db.execSQL("DROP TABLE IF EXISTS utils")
            db.execSQL("DROP TABLE IF EXISTS notify_history")
            db.execSQL("DROP TABLE IF EXISTS notify_push")
            db.execSQL("DROP TABLE IF EXISTS events_qr")
            db.execSQL("DROP TABLE IF EXISTS events_qr_parent")
            db.execSQL("DROP TABLE IF EXISTS events_my_calendar")
            db.execSQL(
                "CREATE TABLE register_assistance(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, grade TEXT,type TEXT, time TEXT, thermostat REAL, id_per TEXT)"
            )
            db.execSQL(
                "CREATE TABLE message_process(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, sumary TEXT,hasFile INTEGER, date TEXT, status INTEGER, message_data TEXT, agr TEXT, type TEXT, fec_pro TEXT, rec_cop INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE message_process_to(id INTEGER PRIMARY KEY AUTOINCREMENT, code_message TEXT, code_to TEXT, id_per_ref TEXT)"
            )
            db.execSQL(
                "CREATE TABLE message_process_files(id INTEGER PRIMARY KEY AUTOINCREMENT, code_message TEXT, name TEXT, path TEXT, data TEXT,agr TEXT, type INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE utils(id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, id_util TEXT, completed INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE notify_history(id INTEGER PRIMARY KEY AUTOINCREMENT, id_pub TEXT, tag TEXT, id_notify INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE notify_push(id INTEGER PRIMARY KEY AUTOINCREMENT, id_pub TEXT, type TEXT, title TEXT, status INTEGER)"
            )
            db.execSQL(
                "CREATE TABLE events_qr(id INTEGER PRIMARY KEY AUTOINCREMENT, id_event TEXT, id_res TEXT, name_res TEXT, id_alu TEXT, code_alu TEXT, date_time TEXT)"
            )
            db.execSQL(
                "CREATE TABLE events_qr_parent(id INTEGER PRIMARY KEY AUTOINCREMENT, id_per TEXT, id_parent TEXT, cod_parent TEXT)"
            )
            // events_my_calendar is the only table keyed by a TEXT id rather than an autoincrement
            // integer, so its rows need an id supplied by the caller.
            db.execSQL(
                "CREATE TABLE events_my_calendar(id TEXT PRIMARY KEY, id_event_calendar TEXT, title TEXT, message TEXT, date_start TEXT, date_end TEXT, alarm TEXT)"
            )
            // The helper is closed once the schema is rebuilt, before the preferences are touched.
            appDatabaseHelper.close()
            // The session's fields are blanked, "user" and "pass" among them, so that Splash opens
            // the login screen; a user with the fingerprint sign-in on keeps both in _pref_sys (above).
            val prefs: SharedPreferences.Editor = preferenceUser.edit()
            prefs.putString("user", "")
            prefs.putString("pass", "")
            prefs.putString("token", "")
            prefs.putString("plate", "")
            prefs.putString("type_user", "")
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the Splash screen started next already sees the blank user.
            prefs.apply()
            // NEW_TASK together with CLEAR_TASK starts Splash as the root of a new task and
            // removes every screen of the old one, so Back cannot return to a signed-in screen.
            val intent = Intent(activity, Splash::class.java).apply {
                flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            activity.startActivity(intent)
            activity.finish()
        } else {
            Log.e("ErrorLogOut", "Context is null")
        }
    }

    /**
     * Lists COVID tests for the code sent as Cod, reading the school URL, school year, person id
     * and token from UserPreferences, so any screen with a Context can build it; requestVaccines
     * reuses it for vaccine cards.
     */
    @JvmStatic
    fun requestCovidTests(
        callback: ResultCallback?,
        idPerCov: String?,
        context: Context?
    ): JsonObjectRequest {
        val prefs = UserPreferences(context)
        val url = UrlBuilder.append(prefs.schoolUrl2, "/PruebasCovid/Listar")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", prefs.schoolYear)
            jsonObject.put("Cod", idPerCov)
            jsonObject.put("IdPerLog", prefs.idPerEnc)
            jsonObject.put("TK", prefs.token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("listCOVIDTest", url)
        Log.d("listCOVIDTest", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            url, jsonObject,
            JsonResponseHandler(8, callback),
            JsonResponseHandler(9, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * A child's vaccine cards (CVTestChildVacHistory): the same list as requestCovidTests, whose
     * "carnet" entries the screen keeps.
     */
    @JvmStatic
    fun requestVaccines(callback: ResultCallback?, code: String?, context: Context?): JsonObjectRequest =
        requestCovidTests(callback, code, context)

    /**
     * Lists the month's temperature records for the administrative side. This endpoint's month key
     * is the lowercase "mes", while requestFamilyTemperatures sends "Mes"; requestTemperatures
     * passes straight through to here.
     */
    @JvmStatic
    fun requestCovidTemperatures(
        callback: ResultCallback, idOtro: String, mes: Int,
        idPerLog: String?, tk: String?
    ): JsonObjectRequest {
        var idOtro = idOtro
        idOtro = UrlBuilder.append(idOtro, "/Asistencia/AsistenciaAdministrativoMobile/ListarTemperatura")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("mes", mes)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("listCOVIDTest", idOtro)
        Log.d("listCOVIDTest", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            idOtro, jsonObject,
            JsonResponseHandler(10, callback),
            JsonResponseHandler(11, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists one student's temperatures in a month. The idPerEnc argument is sent as IdAlu, which
     * is why requestStudentTemperatures hands its idAlu to this slot.
     */
    @JvmStatic
    fun requestFamilyTemperatures(
        callback: ResultCallback, idOtro: String, mes: Int, idPerEnc: String?,
        idCicLec: String?, idPerLog: String?, tk: String?
    ): JsonObjectRequest {
        var idOtro = idOtro
        idOtro = UrlBuilder.append(idOtro, "/Asistencia/AsistenciaMobile/ListarTemperatura")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdAlu", idPerEnc)
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("Mes", mes)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("listCOVIDFamThermostat", idOtro)
        Log.d("listCOVIDFamThermostat", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            idOtro, jsonObject,
            JsonResponseHandler(6, callback),
            JsonResponseHandler(7, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Fetches one page of mail for a user and list type, with filters for unread (NoLei),
     * attachments (Adj), a date range and a search text (Bus). Both listener slots use
     * MessageListCallback around the same listener.
     */
    @JvmStatic
    fun requestMailList(
        callback: MessageListListener, tipList: String?, idOtro: String,
        idPerLog: String?, pag: Int, noLei: Boolean, adj: Boolean,
        fecIni: String?, fecFin: String?, bus: String?,
        codUsu: String?, tk: String?
    ): JsonObjectRequest {
        var idOtro = idOtro
        idOtro = UrlBuilder.append(idOtro, "/WebMail/CorreoMobile/ListarCorreoPaginado")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("CodUsu", codUsu)
            jsonObject.put("TipList", tipList)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("Pag", pag)
            jsonObject.put("NoLei", noLei)
            jsonObject.put("Adj", adj)
            jsonObject.put("FecIni", fecIni)
            jsonObject.put("FecFin", fecFin)
            jsonObject.put("Bus", bus)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("MessageList", idOtro)
        Log.d("MessageList", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            idOtro, jsonObject,
            MessageListCallback(callback),
            MessageListCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }


    /**
     * Posts an absence justification for one attendance record (IdAsi) with its motive, note, type
     * number and whether an attachment is registered (EsRegAdj); results reach the OutcomeListener
     * through ResultHandler codes 2 and 3.
     */
    @JvmStatic
    fun requestJustification(
        callback: OutcomeListener, idOtro: String, idAsi: String?, idAsiMot: String?,
        obs: String?, tip: Int, esRegAdj: Boolean, idCicLec: String?,
        agr: String?, idPerLog: String?, tk: String?
    ): JsonObjectRequest {
        var idOtro = idOtro
        idOtro = UrlBuilder.append(idOtro, "/Asistencia/AsistenciaMobile/Justificar")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdAsi", idAsi)
            jsonObject.put("IdAsiMot", idAsiMot)
            jsonObject.put("Obs", obs)
            jsonObject.put("Tip", tip)
            jsonObject.put("EsRegAdj", esRegAdj)
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("Agr", agr)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("addJustification", idOtro)
        Log.d("addJustification", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            idOtro, jsonObject,
            ResultHandler(2, callback),
            ResultHandler(3, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists the account recovery options offered at login; the request carries no body, only the
     * URL.
     */
    @JvmStatic
    fun requestRecoveryTypes(callback: RecoveryTypesListener, url: String): JsonObjectRequest {
        var url = url
        url = UrlBuilder.append(url, "/LoginMobile/ListarRecuperarPor")
        Log.d("getTypeRecover", "URL->$url")

        val jsonObjectRequest = jsonRequest(
            url, null,
            TypeRecoverCallback(callback),
            TypeRecoverCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists the family-to-administrator chats. A ClassroomApi client is created from the shared
     * Retrofit instance on every call, and Retrofit.create does not return null, which the !!
     * below relies on; loadAdminFamilyChats is the same call against the reverse listing, mapped
     * with code 5 instead of 4.
     */
    @JvmStatic
    fun loadFamilyAdminChats(context: Context?): Observable<Any> {
        val prefs = UserPreferences(context)
        val client: ClassroomApi? = ApiClient.getInstance(
            context,
            300
        ).retrofit.create<ClassroomApi?>(
            ClassroomApi::class.java
        )
        return client!!.fetchClassroomSchedule(
            UrlBuilder.append(prefs.schoolUrl2, "/Chats/Familias/ListadoAdministrativosxFamilia"),
            ChatLecHeader(prefs.idPerEnc, prefs.token, prefs.schoolYear)
        ).concatMap(rxMapper(ResponseMapper2(4)))
    }

    /**
     * Mirror of loadFamilyAdminChats for the administrator's side, listing the families of each
     * administrator.
     */
    @JvmStatic
    fun loadAdminFamilyChats(context: Context?): Observable<Any> {
        val prefs = UserPreferences(context)
        val client: ClassroomApi? = ApiClient.getInstance(
            context,
            300
        ).retrofit.create<ClassroomApi?>(
            ClassroomApi::class.java
        )
        return client!!.fetchClassroomSchedule(
            UrlBuilder.append(prefs.schoolUrl2, "/Chats/Administrativo/ListadoFamiliaxAdministrativos"),
            ChatLecHeader(prefs.idPerEnc, prefs.token, prefs.schoolYear)
        ).concatMap(rxMapper(ResponseMapper2(5)))
    }

    /**
     * Lists clinical history entries for the administrative view against schoolUrl rather than
     * schoolUrl2. The BusPageHeader receives values by position: school year, page, latitude,
     * token argument, search text, then the stored person id and stored token. The reply is mapped
     * by ResponseMapper3.wcConfigResult.
     */
    @JvmStatic
    fun loadClinicalHistory(
        context: Context?, pag: String, latitude: String?, token: String?,
        bus: String
    ): Observable<Any> {
        val prefs = UserPreferences(context)
        val url = UrlBuilder.append(prefs.schoolUrl, "/Medico/HistoriaClinica/AtencionSimple_Administrativo_Listar")

        val header: BusPageHeader = BusPageHeader(
            prefs.schoolYear,
            pag,
            latitude,
            token,
            bus,
            prefs.idPerEnc,
            prefs.token
        )

        return ApiClient.getLinkService(
            context
        ).fetchGradeSummary(
            url,
            header
        ).concatMap(
            rxMapper(ResponseMapper3.wcConfigResult)
        )
    }

    /**
     * The health screens' load (ActionRouter.load): the user's menu, whose codes FamilyLoadCallback reads (FAM020 shows
     * the triages); the same request as loadMainMenu.
     */
    @JvmStatic
    fun request(context: Context?): Observable<Any> = loadMainMenu(context)

    /** The justification motives: the same request as requestAttendanceMotives. */
    @JvmStatic
    fun loadMotives(callback: AssistanceMotiveCallbackApi, url: String, idPerLog: String?, tk: String?): JsonObjectRequest =
        requestAttendanceMotives(callback, url, idPerLog, tk)

    /**
     * Loads only the "_COVID19" group of general settings through the file service and maps it
     * with ResponseMapper2(23); fetchGeneralConfig is the variant with empty group fields.
     */
    @JvmStatic
    fun loadGeneralConfig(context: Context?): Observable<Any> {
        val prefs = UserPreferences(context)
        val url = UrlBuilder.append(prefs.schoolUrl2, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral")

        return ApiClient.getFileService(
            context
        ).fetchCourseDetail(
            url,
            ConfigHeader(prefs.idPerEnc, prefs.token, prefs.schoolYear, "_COVID19", "")
        ).concatMap(
            rxMapper(ResponseMapper2(23))
        )
    }

    /**
     * Lists triage records with the same header layout as loadClinicalHistory, but in a
     * BusReportHeader, against schoolUrl and mapped by ResponseMapper3.wcListResult.
     */
    @JvmStatic
    fun loadTriage(
        context: Context?, pag: String, longitud: String?, direccion: String?,
        bus: String
    ): Observable<Any> {
        val prefs = UserPreferences(context)

        val header: BusReportHeader = BusReportHeader(
            prefs.schoolYear,
            pag,
            longitud,
            direccion,
            bus,
            prefs.idPerEnc,
            prefs.token
        )
        Log.d("header", header.toString())
        val url = UrlBuilder.append(prefs.schoolUrl, "/Medico/Triaje/Listar")
        return ApiClient.getLinkService(context).fetchGradeAverage(url, header).concatMap(rxMapper(ResponseMapper3.wcListResult))
    }

    /**
     * Lists the attendance types used when taking course attendance; the body holds only the
     * person id and token.
     */
    @JvmStatic
    fun requestAttendanceTypes(
        callback: ResultCallback2, url: String, idPerLog: String?,
        tk: String?
    ): JsonObjectRequest {
        var url = url
        url = UrlBuilder.append(url, "/Asistencia/AsistenciaCursoMobile/AsistenciaTipoListar")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getTypeAssistanceCourse", url)
        Log.d("getTypeAssistanceCourse", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            url, jsonObject,
            TypeAssistanceListCallback(callback),
            TypeAssistanceListCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists justification motives. The third argument is what goes out as IdPerLog, whatever its
     * name, and loadMotives passes its idPerLog into that slot.
     */
    @JvmStatic
    fun requestAttendanceMotives(
        callback: AssistanceMotiveCallbackApi, wc: String,
        idCicLec: String?, tk: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Asistencia/AsistenciaCursoMobile/AsistenciaMotivoListar")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdPerLog", idCicLec)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getTypeMotiveAssistance", wc)
        Log.d("getTypeMotiveAssistance", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            wc, jsonObject,
            AssistanceMotiveCallback(callback),
            AssistanceMotiveCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Fetches one mail (IdCor) for a user and list type; the url argument travels in the body as
     * Url, while idOtro is the base the path is appended to.
     */
    @JvmStatic
    fun requestMailDetails(
        callback: MessageDetailListener, tipList: String?, idOtro: String,
        url: String?, idPerLog: String?, codUsu: String?,
        idCor: String?, tk: String?
    ): JsonObjectRequest {
        var idOtro = idOtro
        idOtro = UrlBuilder.append(idOtro, "/WebMail/CorreoMobile/ObtenerCorreo")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCor", idCor)
            jsonObject.put("CodUsu", codUsu)
            jsonObject.put("Url", url)
            jsonObject.put("TipList", tipList)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getMessagesListDetails", idOtro)
        Log.d("getMessagesListDetails", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            idOtro, jsonObject,
            MessageDetailCallback(callback),
            MessageDetailCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists active academic tasks. Body keys are filled by position, not by name: idPerReg becomes
     * IdCicLec, idPerDoc Url, idPerLec both IdPer and IdPerLog, idPerCon FecIni and idPerIdo101
     * FecFin, while IdGesAca is fixed at "0".
     */
    @JvmStatic
    fun requestActiveTasks(
        callback: ManagementAcademicCallback, wc: String, idPerDoc: String,
        idPerReg: String?, idPerLec: String?, idPerCon: String?,
        idPerIdo101: String?, tk: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Gestion/GestionAcademicaMobile/ListarTareasActivas")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdGesAca", "0")
            jsonObject.put("IdCicLec", idPerReg)
            jsonObject.put("Url", idPerDoc)
            jsonObject.put("IdPer", idPerLec)
            jsonObject.put("FecIni", idPerCon)
            jsonObject.put("FecFin", idPerIdo101)
            jsonObject.put("IdPerLog", idPerLec)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("taskActives", wc)
        Log.d("taskActives", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            wc, jsonObject,
            ManagementAcademicResponseHandler(callback),
            ManagementAcademicResponseHandler(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Fetches one psychological record (IdExpPsi). VisFam carries the boolean argument, and the
     * stored schoolUrl2 serves both as the base URL and as the body's Url.
     */
    @JvmStatic
    fun requestPsychologyDetail(
        callback: ResultCallback?,
        idPermisos: String?,
        idPermisosAlumno: Boolean,
        context: Context?
    ): JsonObjectRequest {
        val prefs = UserPreferences(context)
        val url = UrlBuilder.append(prefs.schoolUrl2, "/Alumnos/ExpedientePsicologico/Obtener")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdExpPsi", idPermisos)
            jsonObject.put("Url", prefs.schoolUrl2)
            jsonObject.put("VisFam", idPermisosAlumno)

            jsonObject.put("IdPerLog", prefs.idPerEnc)
            jsonObject.put("TK", prefs.token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getPsychologyDetail", url)
        Log.d("getPsychologyDetail", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            url, jsonObject,
            JsonResponseHandler(12, callback),
            JsonResponseHandler(13, callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists pending debts. Keys are filled by position: idPerEnc goes out as IdCicLec, idPerCon as
     * both IdFam and IdPerLog, and idPerLog as IdAlu.
     */
    @JvmStatic
    fun requestDebts(
        callback: DebitListener, url: String, idPerEnc: String,
        idPerCon: String?, idPerLog: String?,
        tk: String?
    ): JsonObjectRequest {
        var url = url
        url = UrlBuilder.append(url, "/SEE/DeudasPendientesMobile/ListarDeudasAlumnos")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idPerEnc)
            jsonObject.put("IdFam", idPerCon)
            jsonObject.put("IdAlu", idPerLog)
            jsonObject.put("IdPerLog", idPerCon)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getListDebits", url)
        Log.d("getListDebits", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            url, jsonObject,
            DebitsCallback(callback),
            DebitsCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * Lists schools from the directory service. The URL comes from a JVM system property and falls
     * back to the built-in default when that property is unset; no body is sent.
     */
    @JvmStatic
    fun requestSchools(callback: ItemsListener): JsonObjectRequest {
        val jsonObjectRequest = jsonRequest(
            System.getProperty("sianet.directory.url", "https://www.school-directory.example/Servicio/Datacenter/Colegio/ColegiosTag?c=&tk=YOUR_SERVICE_TOKEN&s=49"),
            null,
            SchoolListCallback(callback),
            SchoolListCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    // Formats a number with a thousands suffix, e.g. 1500 -> "2K"
    @JvmStatic
    fun formatCompact(value: Float): String {
        var value = value
        var index = 0
        // Each pass divides by 1000 and moves one suffix up while the quotient stays at least 1:
        // 2500000 becomes 2500 (K), then 2.5 (M), and 2.5/1000 falls below 1, which ends the loop.
        // DecimalFormat("#") keeps no decimals and rounds half-even, so 2.5 prints "2" and the
        // result is "2M". Values below 1000, negatives included, return at once with the empty
        // suffix, e.g. 999 gives "999".
        while (true) {
            val scaled = value / 1000.0f
            if (!(scaled >= 1.0f)) {
                return UrlBuilder.append(DecimalFormat("#").format(value.toDouble()), unitSuffixes[index])
            }
            index++
            value = scaled
        }
    }

    /**
     * Reads a field as an int, accepting numbers, numeric text and booleans. A missing key, JSON
     * null (which Android's getString turns into the text "null"), non-numeric text and anything
     * getString rejects all give 0. Examples: "12" gives 12, true gives 1, "abc" gives 0, and 1.5
     * gives 0 because toInt rejects the decimal text "1.5" and it is not "true".
     */
    @JvmStatic
    fun optIntFlexible(jsonObject: JSONObject, key: String): Int {
        return if (jsonObject.has(key)) {
            try {
                if (jsonObject.getString(key).trim { it <= ' ' }.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {
                    return 0
                }
                val value = jsonObject.getString(key)
                try {
                    value.toInt()
                } catch (_: Exception) {
                    // Only the text "true", in any case, counts as 1 here; every other text that
                    // is not an integer counts as 0.
                    if (value.toBoolean()) {
                        1
                    } else {
                        0
                    }
                }
            } catch (_: JSONException) {
                0
            }
        } else {
            0
        }
    }

    /**
     * Reads a field as text. A missing key, blank text, JSON null and the literal text "null" in
     * any case all give "". A non-blank value is returned untrimmed, so " abc " comes back with
     * its spaces.
     */
    @JvmStatic
    fun optString(jsonObject: JSONObject, key: String): String {
        return if (jsonObject.has(key)) {
            try {
                if (jsonObject.getString(key).trim { it <= ' ' }.isEmpty()) {
                    return ""
                }
                if (jsonObject.getString(key).trim { it <= ' ' }.equals("null", ignoreCase = true)) {
                    return ""
                }
                jsonObject.getString(key)
            } catch (_: JSONException) {
                ""
            }
        } else {
            ""
        }
    }

    // -1000.0 marks a missing or null value
    @JvmStatic
    fun optDouble(jsonObject: JSONObject, key: String): Double {
        return if (jsonObject.has(key)) {
            try {
                if (jsonObject.getString(key).trim { it <= ' ' }.equals(
                        "null",
                        ignoreCase = true
                    )
                ) {
                    return -1000.0
                }
                // getDouble also converts numeric text, so "3.5" gives 3.5; other text throws and
                // falls back to -1000.0, which means a field that actually holds -1000 reads the
                // same as a missing one.
                jsonObject.getDouble(key)
            } catch (_: JSONException) {
                -1000.0
            }
        } else {
            -1000.0
        }
    }

    // -1000 marks a missing or null value
    @JvmStatic
    fun optInt(jsonObject: JSONObject, key: String): Int {
        return if (jsonObject.has(key)) {
            try {
                if (jsonObject.getString(key).trim { it <= ' ' }
                        .equals("null", ignoreCase = true)) {
                    return -1000
                }
                // getInt converts numbers and numeric text, truncating decimals so that 7.9 gives
                // 7; anything it cannot convert falls back to -1000.
                jsonObject.getInt(key)
            } catch (_: JSONException) {
                -1000
            }
        } else {
            -1000
        }
    }

    /**
     * Reads a field as a JSONArray. A missing key, blank text, JSON null, the "null" text and a
     * value that is not an array all give a new empty array, while a real array comes back as the
     * same instance held by jsonObject.
     */
    @JvmStatic
    fun optArray(jsonObject: JSONObject, key: String): JSONArray {
        return if (jsonObject.has(key)) {
            try {
                if (jsonObject.getString(key).trim { it <= ' ' }.isEmpty()) {
                    return JSONArray()
                }
                if (jsonObject.getString(key).trim { it <= ' ' }.equals("null", ignoreCase = true)) {
                    return JSONArray()
                }
                jsonObject.getJSONArray(key)
            } catch (_: JSONException) {
                JSONArray()
            }
        } else {
            JSONArray()
        }
    }

    /**
     * Reads a field as a boolean. getBoolean accepts true and false and the texts "true" and
     * "false" in any case; everything else, including missing keys and null, gives false.
     */
    @JvmStatic
    fun optBoolean(jsonObject: JSONObject, key: String): Boolean {
        return if (jsonObject.has(key)) {
            try {
                if (jsonObject.getString(key).trim { it <= ' ' }
                        .equals("null", ignoreCase = true)) {
                    return false
                }
                jsonObject.getBoolean(key)
            } catch (_: JSONException) {
                false
            }
        } else {
            false
        }
    }

    /**
     * Lists publications for a course and event in a period. Unlike the paged variant, it sends
     * the caller's IdCurAsi, Eve and Perio and replaces Url with the school's scheme and host.
     */
    @JvmStatic
    fun requestPublications(
        callback: app.listeners.PublicationsCallback, fecIni: String?, fecFin: String?,
        schoolUrl: String, idPer: String?, eve: String?, perio: String?,
        wc: String?, idPerLog: String?, idCicLec: String?, tk: String?,
        idCurAsi: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Gestion/GestionAcademicaMobile/ListarPublicaciones")

        // Keeps only the scheme and host of the school URL
        val lineaFormatoUrl: List<String> = schoolUrl.split("/")
        val avatarWcUrl = "https://" + lineaFormatoUrl[2]

        val idper = if (idPer == "-1") idPerLog else idPer
        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdCurAsi", idCurAsi)
            jsonObject.put("IdGesAca", "0")
            jsonObject.put("FecIni", fecIni)
            jsonObject.put("FecFin", fecFin)
            jsonObject.put("IdPer", idper)
            jsonObject.put("SolParFam", false)
            jsonObject.put("Eve", eve)
            jsonObject.put("Perio", perio)
            jsonObject.put("SolNoLei", false)
            jsonObject.put("MosRes", false)
            jsonObject.put("Url", avatarWcUrl)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("PublicationList", wc)
        Log.d("PublicationList", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            wc, jsonObject,
            PublicationsParser(callback),
            PublicationsParser(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }

    /**
     * The publications summary (unread counts) of a home screen: the same request as requestResumeList. The family's
     * children grid (AcademicFragment, TaskDispatcher kind 22) passes (url2, school id, types, person id, school id,
     * school year, token) and leaves the school's url to be read here.
     */
    @JvmStatic
    fun requestPublicationsSummary(
        callback: Cancellable, url: String?, idPerLog: String?,
        eve: String?, wc: String?, idPer: String?,
        idCicLec: String?, tk: String?
    ): JsonObjectRequest {
        // Arguments are reordered only when the callback is a TaskDispatcher whose target is an
        // AcademicFragment: the value that arrived in wc goes out as both IdPerLog and IdPer, and
        // the base URL is read from the fragment's context with AppHelpers.getUrlSchool. Every
        // other caller passes straight through to requestResumeList.
        val grid = (callback as? app.dispatch2.TaskDispatcher)?.target as? app.calendar3.AcademicFragment
        if (grid != null) {
            return requestResumeList(callback, url, wc, eve, app.util3.AppHelpers.getUrlSchool(grid.requireContext()), wc, idCicLec, tk)
        }
        return requestResumeList(callback, url, idPerLog, eve, wc, idPer, idCicLec, tk)
    }

    /**
     * Lists the unread-count summaries of publications. FecIni and FecFin are put as null, which
     * org.json treats as removing them, so the body carries no date keys; SolNoLei and MosRes are
     * true, unlike in the page requests.
     */
    @JvmStatic
    fun requestResumeList(
        callback: Cancellable, url: String?, idPerLog: String?,
        eve: String?, wc: String?, idPer: String?,
        idCicLec: String?, tk: String?
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Gestion/GestionAcademicaMobile/ListarResumenPublicaciones")

        val jsonObject = JSONObject()
        try {
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdGesAca", "0")
            jsonObject.put("FecIni", null)
            jsonObject.put("FecFin", null)
            jsonObject.put("IdPer", idPer)
            jsonObject.put("Eve", eve)
            jsonObject.put("Perio", "0")
            jsonObject.put("SolNoLei", true)
            jsonObject.put("MosRes", true)
            jsonObject.put("Url", url)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("getResumeList", wc)
        Log.d("getResumeList", loggableBody(jsonObject))

        val jsonObjectRequest = jsonRequest(
            wc, jsonObject,
            ResumePublicationCallback(callback),
            ResumePublicationCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }


    /**
     * Fetches one page of publications. The -1 person rule, the Eti tag filter and the noLec
     * unread flag are what vary between calls, with course, management and period pinned to "0".
     */
    @JvmStatic
    fun requestPublicationsPage(
        callback: PublicationPageCallbackApi, pag: Int, fecIni: String?,
        fecFin: String?, url: String?, idPer: String?,
        eve: String?, noLec: Boolean, wc: String?, idPerLog: String?,
        idCicLec: String?, tk: String?, eti: String
    ): JsonObjectRequest {
        var wc = wc
        wc = UrlBuilder.append(wc, "/Gestion/GestionAcademicaMobile/ListarPublicacionesPaginado")
        val idper: String? = if (idPer == "-1") idPerLog else idPer

        val jsonObject = JSONObject()
        try {
            jsonObject.put("Pag", pag)
            jsonObject.put("IdCicLec", idCicLec)
            jsonObject.put("IdCurAsi", "0")
            jsonObject.put("IdGesAca", "0")
            jsonObject.put("FecIni", fecIni)
            jsonObject.put("FecFin", fecFin)
            jsonObject.put("IdPer", idper)
            jsonObject.put("SolParFam", false)
            jsonObject.put("Eve", eve)
            jsonObject.put("Perio", "0")
            jsonObject.put("SolNoLei", noLec)
            jsonObject.put("MosRes", false)
            jsonObject.put("Url", url)
            jsonObject.put("Eti", eti)
            jsonObject.put("IdPerLog", idPerLog)
            jsonObject.put("TK", tk)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Log.d("publicationsLisAllPage", wc)
        Log.d("publicationsLisAllPage", loggableBody(jsonObject))

        return enqueueRequest(callback, wc, jsonObject)
    }

    /**
     * Wraps a prepared body in a request whose two listener slots both use PublicationPageCallback
     * and applies the shared retry values. It only builds the request, and nothing here adds it to
     * a queue.
     */
    @JvmStatic
    fun enqueueRequest(callback: PublicationPageCallbackApi, url: String?, jsonObject: JSONObject?): JsonObjectRequest {
        val jsonObjectRequest = jsonRequest(
            url, jsonObject,
            PublicationPageCallback(callback),
            PublicationPageCallback(callback)
        )

        RequestUtils.applyRetryPolicy(
            30000,
            3,
            0f,
            jsonObjectRequest
        )

        return jsonObjectRequest
    }


    /**
     * Builds an upload of a task's files. Arguments reach createUploadRequest by position: "0"
     * goes in idCicCiv, idGesAca in idUpl, flag in idGesAca, alu in idPerLog, usr in filename, maq
     * in base and ideper in tk, with idRes fixed at 1. The path is joined with plain
     * concatenation.
     */
    @JvmStatic
    fun createTaskFileUpload(
        callback: ActionListener, idGesAca: String?, flag: Boolean,
        alu: String?, usr: String?, maq: String?,
        ideper: String?, url: String?,
        param: HashMap<String, ByteArray>
    ): UploadTask {
        var url = url
        url = url + "/Gestion/GestionAcademicaMobile/RegistrarArchivoTask"
        Log.d("RegistrarArchivo", url)

        return createUploadRequest(
            callback,
            "0",
            idGesAca,
            flag,
            alu,
            usr,
            maq,
            ideper,
            url,
            param,
            1
        )
    }

    /**
     * UploadTask takes its fields in a different order from this method's parameters (idRes,
     * idCicCiv, idUpl, filename, base, tk, idGesAca, idPerLog, param), so reordering either list
     * silently moves values between fields. Both listener slots use FilesCallback on the same
     * ActionListener.
     */
    @JvmStatic
    fun createUploadRequest(
        callback: ActionListener, idCicCiv: String?, idUpl: String?, idGesAca: Boolean,
        idPerLog: String?, filename: String?, base: String?,
        tk: String?, url: String?, param: HashMap<String, ByteArray>, idRes: Int
    ): UploadTask {
        val task = UploadTask(
            url, FilesCallback(callback), FilesCallback(callback),
            idRes, idCicCiv, idUpl, filename, base, tk, idGesAca, idPerLog, param
        )
        // One hour timeout for file uploads
        val retryPolicy = DefaultRetryPolicy(60 * 60 * 1000, 3, 0f)
        // With Volley's DefaultRetryPolicy, a backoff multiplier of 0 keeps every retry at the
        // same 3,600,000 ms timeout, for up to 3 retries after the first attempt.
        task.setRetryPolicy(retryPolicy)
        return task
    }

    // Request bodies are logged without the session token
    private fun loggableBody(jsonObject: JSONObject): String {
        // The copy is made by serializing and parsing again, so removing TK touches only the copy,
        // and the body later passed to jsonRequest still carries the token.
        val copy = JSONObject(jsonObject.toString())
        copy.remove("TK")
        return copy.toString()
    }

    /**
     * Suffixes indexed by formatCompact, one step per factor of 1000: index 0 is no suffix, 1 is
     * K, and so on up to 6 for E.
     */
    val unitSuffixes: Array<String?> =
        arrayOf<String?>("", "K", "M", "B", "T", "P", "E")
}
