/*
 * Runs the MesaDePartes requests for expedientes: listing the requirements of a procedure type,
 * loading an expediente together with person and document types, saving one with attachments, and
 * downloading an attached file. Each method reads the school URL, ids and token from the
 * "pref_user" SharedPreferences or from UserPreferences, and builds a header object or multipart
 * parts from them. It then sends the call through ApiClient, subscribing on the io scheduler and
 * observing on the Android main thread. Results go to ShowHandler or PartsTableStringCallback,
 * each built with this service and a mode number (6, 4, 7 or 2). context must be set, through the
 * three-argument constructor or by assignment, before any request method runs.
 */
package adapters2

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.model2.LocalFile
import app.ui4.CommonUtils
import urls.UrlBuilder
import io.reactivex.rxjava3.core.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.telbevio.modules.http.header.ExpedientFluHeader
import pe.telbevio.modules.http.header.IeNHeader
import pe.telbevio.modules.http.header.PersonHeader2
import pe.telbevio.modules.http.header.TransferHeader
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit

class ExpedienteService() {
    /**
     * lateinit: reading it, directly or through view, before it is assigned throws
     * UninitializedPropertyAccessException. ActionCallback reads its dialog, session, URL fields
     * and permission launcher.
     */
    lateinit var callPartsTable: DocumentListFragment
    var partsTable: PartsTableExpedientEdit? = null
    var mainService: BaseActivity? = null
    var secondaryService: BaseActivity? = null
    lateinit var context: Context

    // The names the parts-desk helpers give the screens above: the document list, the
    // new-expediente screen, the screen that shows a loaded expediente (details or pending
    // regulation) and the one told when a save ends.
    var view: DocumentListFragment by this::callPartsTable
    /**
     * Uses !!, so reading this while partsTable is null throws NullPointerException.
     */
    val callPartsTableExpedientEdit: PartsTableExpedientEdit get() = partsTable!!
    val callPartsTableExpedientPending: BaseActivity? get() = mainService
    val callPartsTableExpedientSave: BaseActivity? get() = secondaryService

    /**
     * Same call as loadRequirements; a null idTipTra is passed into TransferHeader unchanged.
     */
    fun getRequirements(idTipTra: String?) = loadRequirements(idTipTra)

    /**
     * x becomes mainService and b becomes secondaryService, both cast to BaseActivity. x may be
     * null, but any object that is not a BaseActivity throws ClassCastException.
     */
    constructor(x: DownloadListener?, b: LoadCallback, context: Context) : this() {
        mainService = x as BaseActivity?
        secondaryService = b as BaseActivity
        this.context = context
    }

    /**
     * The response is mapped by REQUIREMENTS_DATA and delivered to ShowHandler in mode 6 on the
     * main thread.
     */
    fun loadRequirements(idTipTra: String?) {
        // Obtener las SharedPreferences que contienen los datos del usuario.
        val p: SharedPreferences? = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)

        // Construir la URL base del servicio web.
        var baseUrl = "https://google.com/"
        if (p != null) {
            val prefUrl = if (p.getString("urlSchool", "https://google.com/") != null) {
                CommonUtils.getTrimmedPref(p, "urlSchool", "https://google.com/")
            } else {
                "https://google.com/"
            }
            // A stored value of length 0 or 1 keeps the default URL. Otherwise "/" is appended
            // unless CommonUtils.endsWithIgnoreCase reports that the value already ends with one;
            // for example, "abc" becomes "abc/".
            if (prefUrl.length > 1) {
                baseUrl = if (!CommonUtils.endsWithIgnoreCase(prefUrl, 1, "/")) "$prefUrl/" else prefUrl
            }
        }

        val url = UrlBuilder.join(baseUrl, "/MesaDePartes/MesaDePartes/Listar_Requisitos")
        // Keys that are missing give empty strings, and with no preferences both values are sent
        // empty.
        val idPeople: String = if (p == null) "" else p.getString("idPeople", "")!!
        val token: String = if (p == null) "" else p.getString("token", "")!!
        val h = TransferHeader(idTipTra, idPeople, token)

        Log.d("header", h.toString())

        ApiClient.getNotificationService(context)
            .listRequirements(url, h)
            .concatMap(REQUIREMENTS_DATA)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ShowHandler(this, 6))
    }

    /**
     * Returns the Observable without subscribing, so the request runs only when loadExpediente's
     * zip subscribes. Unlike the other calls, it goes through the profile service.
     */
    fun loadDocumentTypes(): Observable<*> {
        // Obtener las SharedPreferences que contienen los datos del usuario.
        val p: SharedPreferences? = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)

        // Construir la URL base del servicio web.
        var baseUrl = "https://google.com/"
        // Same base-URL rule as loadRequirements.
        if (p != null) {
            val prefUrl = if (p.getString("urlSchool", "https://google.com/") != null) {
                CommonUtils.getTrimmedPref(p, "urlSchool", "https://google.com/")
            } else {
                "https://google.com/"
            }
            if (prefUrl.length > 1) {
                baseUrl = if (!CommonUtils.endsWithIgnoreCase(prefUrl, 1, "/")) "$prefUrl/" else prefUrl
            }
        }

        val url = UrlBuilder.join(baseUrl, "/GenericoMobile/TipoDocumentoIdentidadListarCombo")
        return ApiClient.getProfileService(context).fetchStudentInfo(url).concatMap(DATA_DOCUMENT)
    }

    fun loadExpediente(idExp: String, idExpFlu: String) {
        val session = UserPreferences(context)
        val url = UrlBuilder.join(
            session.schoolUrl,
            "/MesaDePartes/MesaDePartes/Obtener_Expediente"
        )
        // idPerEnc is sent as the logged-in person id, with the school year from the same session.
        val idPerLog = session.idPerEnc
        val token = session.token

        val h: ExpedientFluHeader = ExpedientFluHeader(
            session.schoolYear,
            idExp,
            idExpFlu,
            idPerLog,
            token
        )

        Log.d("header", h.toString())

        val observable =
            ApiClient.getNotificationService(context).getExpediente(url, h).concatMap(ATTENDANCE_DATA)

        // Combinar las tres llamadas a la API y emitir los resultados juntos.
        val resultObservable = Observable.zip(
            observable,
            this.loadPersonTypes(),
            loadDocumentTypes(),
            LOAD_IMAGE_RESPONSE
        )

        // zip emits only once each of the three sources has emitted, combining one item from each
        // through LOAD_IMAGE_RESPONSE for ShowHandler mode 4. An error in any source fails the
        // whole result, and a source that completes empty means nothing is emitted. The helper
        // observables have no scheduler of their own, so the subscribeOn here also runs their
        // requests on io.
        resultObservable
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ShowHandler(this, 4))
    }


    /**
     * Returned unsubscribed for the zip in loadExpediente; the response is mapped by PERSON_TYPE.
     */
    fun loadPersonTypes(): Observable<*> {
        val session = UserPreferences(context)
        val url = UrlBuilder.join(
            session.schoolUrl,
            "/MesaDePartes/MesaDePartes/Listar_TipoPersona"
        )
        val idPerLog = session.idPerEnc
        val token = session.token

        // idPerEnc fills both the first argument and the logged-person argument.
        val h: PersonHeader2 = PersonHeader2(session.idPerEnc, idPerLog, token)

        Log.d("header", h.toString())

        return ApiClient.getNotificationService(context).listPersonTypes(url, h).concatMap(PERSON_TYPE)
    }

    /**
     * Every field is sent as a text/plain part. idProFlu, idPerCon, idDocTip, idTipDer, idInsEdu
     * and obs must be non-null: each is unwrapped with !!, so a null throws NullPointerException
     * before any request is built.
     */
    fun saveExpediente(
        idExp: String,
        idProFlu: String?,
        idPerCon: String?,
        nomSol: String,
        idDocTip: String?,
        numDoc: String,
        email: String,
        mobile: String,
        comment: String,
        idTipDer: String?,
        idInsEdu: String?,
        obs: String?,
        res: String,
        maq: String,
        files: List<LocalFile>
    ) {
        val session = UserPreferences(context)
        val urlBuilderSplittedHalfs =
            UrlBuilder.join(session.schoolUrl, "/MesaDePartes/MesaDePartes/Guardar_Expediente")

        // Construcción de las partes de datos (RequestBody)
        val reIdPoi =
            idExp.toRequestBody("text/plain".toMediaTypeOrNull())
        val reIdProFlu =
            idProFlu!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val reIdPerCon =
            idPerCon!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val reFullName =
            nomSol.toRequestBody("text/plain".toMediaTypeOrNull())
        val reIdDocTip =
            idDocTip!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val reDocIden =
            numDoc.toRequestBody("text/plain".toMediaTypeOrNull())
        val reEmail =
            email.toRequestBody("text/plain".toMediaTypeOrNull())
        val rePhone =
            mobile.toRequestBody("text/plain".toMediaTypeOrNull())
        val reAttachNames =
            comment.toRequestBody("text/plain".toMediaTypeOrNull())
        val reIdTipDer =
            idTipDer!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val reIdInsEdu =
            idInsEdu!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val reObs =
            obs!!.toRequestBody("text/plain".toMediaTypeOrNull())
        val reNrr =
            res.toRequestBody("text/plain".toMediaTypeOrNull())
        val reReqTra =
            maq.toRequestBody("text/plain".toMediaTypeOrNull())

        // Datos adicionales de la sesión
        val codUsu =
            session.userCode.toRequestBody("text/plain".toMediaTypeOrNull())
        val idPerLog =
            session.idPerEnc.toRequestBody("text/plain".toMediaTypeOrNull())
        val token =
            session.token.toRequestBody("text/plain".toMediaTypeOrNull())

        // Procesamiento de archivos adjuntos
        val attachFileList = ArrayList<MultipartBody.Part>()
        for (i in files.indices) {
            if (files[i].data != null) {
                val fileName = files[i].nomArc
                val fileBody = files[i].data!!.toRequestBody("*/*".toMediaTypeOrNull())

                val thisPart: MultipartBody.Part =
                    MultipartBody.Part.createFormData("File", "$fileName", fileBody)
                attachFileList.add(thisPart)
            }
        }

        // Log para debug
        val logHeader = StringBuilder(
            "\n            IdExp:" +
                "\n            IdTra:" + idProFlu +
                "\n            IdAluCicLec:" + idPerCon +
                "\n            NomSol:" + nomSol +
                "\n            IdTipDocIde:" + idDocTip +
                "\n            NumDocIde:" + numDoc +
                "\n            Cor:" + email +
                "\n            Tel:" + mobile +
                "\n            Com:" + comment +
                "\n            IdSol:" + idTipDer +
                "\n            IdTipPer:" + idInsEdu +
                "\n            Tip:" + obs +
                "\n            Res:" + res +
                "\n            Maq:" + maq +
                "\n            CodUsu:" + session.userCode +
                "\n            IdPerLog:" + session.idPerEnc +
                "\n        "
        )
        // The logged text includes the form fields, the user code and the person id, but not the
        // token.
        Log.d("header", logHeader.toString())

        // The arguments are positional and must stay in the order of the service's saveExpediente.
        // The response goes through DATA_INSERT to ShowHandler mode 7.
        ApiClient.getNotificationService(context)
            .saveExpediente(
                urlBuilderSplittedHalfs, attachFileList, reIdPoi, reIdProFlu,
                reIdPerCon, reFullName, reIdDocTip, reDocIden, reEmail, rePhone,
                reAttachNames, reIdTipDer, reIdInsEdu, reObs, reNrr, reReqTra,
                codUsu, idPerLog, token
            )
            .concatMap(DATA_INSERT)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ShowHandler(this, 7))
    }


    /**
     * Unlike the other requests, this one takes its base URL from urlSchool2, and IeNHeader
     * carries only ie and idArc. A null nomArc reaches the callback as "".
     */
    fun downloadFile(ie: String, idArc: String?, nomArc: String?) {
        val p: SharedPreferences? = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val h: IeNHeader = IeNHeader(ie, idArc)

        Log.d("header", h.toString())

        var urlSchool = "https://google.com/"
        if (p != null) {
            val prefUrl = if (p.getString("urlSchool2", "https://google.com/") != null) {
                CommonUtils.getTrimmedPref(p, "urlSchool2", "https://google.com/")
            } else {
                "https://google.com/"
            }
            if (prefUrl.length > 1) {
                urlSchool = if (!CommonUtils.endsWithIgnoreCase(prefUrl, 1, "/")) "$prefUrl/" else prefUrl
            }
        }
        val url = UrlBuilder.join(urlSchool, "/MesaDePartes/Expediente/DownloadFileExpedienteMobile")

        ApiClient.getNotificationService(context)
            .downloadFileExpediente(url, h)
            .concatMap(FILE_DOWNLOAD_DATA)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PartsTableStringCallback(this, nomArc.orEmpty(), 2))
    }
}
