/*
 * Calls the school server's AsistenciaAvanzada endpoints to delete a permit attachment, list
 * attendance events, fetch one permit and list special dates. Every method reads the school year,
 * encoded person id and token from UserPreferences and packs them into a header object for that
 * request. It then calls an ApiClient method, maps the reply through a ResponseMappers function
 * and observes on the Android main thread. Items go to the first consumer and errors to the
 * second, and both wrap the caller's ResultCallback. All subscriptions share one
 * CompositeDisposable, so the owner can cancel every pending request together.
 */
package app.attendance2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.callback.CallbackConsumer
import app.callback.ListResultConsumer
import app.core3.ApiClient
import app.core3.UserPreferences
import app.dispatch5.NotificationAdapter
import app.dispatch5.TaggedCallback
import app.events.OwlHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.menu2.ErrorOrSuccessConsumer
import app.menu2.SuccessOrErrorConsumer
import app.network.callbacks.ResponseMappers
import callbacks.ResultCallback
import urls.UrlBuilder
import pe.telbevio.modules.http.header.AssistanceEventHeader
import pe.telbevio.modules.http.header.PermissionEditHeader
import pe.telbevio.modules.http.header.PermissionDeleteHeader
import pe.telbevio.modules.http.header.SpecialDateHeader

class AttendanceRepository(val context: Context) {

    /**
     * Each request's subscription is added here, so disposing or clearing this composite cancels
     * every request still running; no method here removes finished ones.
     */
    val disposables = CompositeDisposable()

    /** The same requests, under the name the justification screen's send button uses. */
    val disposable: CompositeDisposable get() = disposables

    /** The last attendance-event list loaded and what it was loaded for (type|month|day). */
    @JvmField var lastEvents: Any? = null
    @JvmField var lastEventsKey: String? = null

    /**
     * The UserPreferences argument is not kept; each method builds its own from context when it is
     * called.
     */
    constructor(c: Context, pd: UserPreferences) : this(c)

    /**
     * Elimina el archivo adjunto de un permiso.
     * Endpoint: /Del_PermisoArchivo
     */
    fun uploadPermitFile(callback: ResultCallback, tipAsi: String?, idAsistenciaAvanzada: String?) {
        // Values are read at call time, so a new token or school year is used by the next request
        // without rebuilding the repository.
        val userPreferences = UserPreferences(context)
        val schoolYear = userPreferences.idSchoolYear
        val idPerEnc = userPreferences.idPerEnc
        val token = userPreferences.token

        val header = PermissionDeleteHeader(tipAsi, schoolYear, idAsistenciaAvanzada, idPerEnc, token)

        val apiClient = ApiClient.getAuthService(context)
        // The endpoint path is appended to schoolUrl by plain string concatenation.
        val url = userPreferences.schoolUrl + "/AsistenciaAvanzada/Del_PermisoArchivo"

        // A mapper failure becomes an RxJava error, which reaches the second consumer instead of
        // the first.
        val permitFile = apiClient.updateAttendance(url, header)
            .concatMap(ResponseMappers.approveRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // onNext goes to CallbackConsumer and onError goes to ListResultConsumer.
        val observer = permitFile.subscribe(CallbackConsumer(1, callback), ListResultConsumer(1, callback))
        disposables.add(observer)
    }

    /**
     * Carga los eventos/estados de la asistencia.
     */
    fun loadEvents(
        activity: FragmentActivity?,
        tipAsi: String,
        idAluCicLec: String,
        mesAno: String?,
        day: String?,
        idCurso: String?,
        callback: ResultCallback
    ) {
        val userPreferences = UserPreferences(context)
        val schoolYear = userPreferences.idSchoolYear
        val idPerEnc = userPreferences.idPerEnc
        val token = userPreferences.token

        // mesAno, day and idCurso may be null and are passed into the header unchanged.
        val header = AssistanceEventHeader(tipAsi, schoolYear, idAluCicLec, mesAno, day, idCurso, idPerEnc, token)
        val apiClient = ApiClient.getAuthService(context)
        val url = userPreferences.schoolUrl + "/AsistenciaAvanzada/Listar_Eventos"

        val observable = apiClient.fetchAttendanceCodes(url, header)
            .concatMap(ResponseMappers.resultList)
        // OwlHolder receives the month, day, type, activity and this repository, and runs on each
        // mapped list before the list reaches the callback.
        val events = observable.doOnNext(OwlHolder(mesAno, day, tipAsi, activity, this))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // Errors go to a NotificationAdapter on the same callback instead of a consumer.
        val observer = events.subscribe(ErrorOrSuccessConsumer(1, callback), NotificationAdapter(callback, 24))

        disposables.add(observer)
    }

    /**
     * Obtiene el detalle de un permiso específico.
     * Endpoint: /Obtener_Permiso
     */
    fun loadPermit(idAsi: String, callback: ResultCallback) {
        val userPreferences = UserPreferences(context)
        val schoolYear = userPreferences.idSchoolYear
        val idPerEnc = userPreferences.idPerEnc
        val token = userPreferences.token
        val header = PermissionEditHeader(idAsi, schoolYear, idPerEnc, token)
        val apiClient = ApiClient.getAuthService(context)
        val url = userPreferences.schoolUrl + "/AsistenciaAvanzada/Obtener_Permiso"

        val permit = apiClient.fetchAttendanceSummary(url, header)
            .concatMap(ResponseMappers.resultValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // In this method ListResultConsumer handles results, while uploadPermitFile uses it for
        // errors.
        val observer = permit.subscribe(ListResultConsumer(2, callback), SuccessOrErrorConsumer(1, callback))
        disposables.add(observer)
    }

    /**
     * Carga las fechas especiales del año lectivo.
     */
    fun loadSpecialDates(callback: ResultCallback) {
        val userPreferences = UserPreferences(context)
        val apiClient = ApiClient.getAuthService(context)
        // Unlike the other methods, this one builds the URL with UrlBuilder.join rather than +.
        val url = UrlBuilder.join(userPreferences.schoolUrl, "/AsistenciaAvanzada/Listar_FechasEspeciales")

        val schoolYear = userPreferences.idSchoolYear
        val idPerEnc = userPreferences.idPerEnc
        val token = userPreferences.token

        val specialDates = apiClient.fetchAttendanceReport(url, SpecialDateHeader(schoolYear, idPerEnc, token))
            .concatMap(ResponseMappers.resultValueChecked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // CallbackConsumer handles errors here, while uploadPermitFile uses it for results.
        val observer = specialDates.subscribe(TaggedCallback(callback, 25), CallbackConsumer(2, callback))
        disposables.add(observer)
    }
}
