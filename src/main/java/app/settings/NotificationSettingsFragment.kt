/*
 * Shows a settings screen for notification channels (email, WhatsApp, Telegram) and notification
 * types, plus cards and switches for theme, fingerprint, hardware acceleration, version details,
 * terms and devices. onCreateView binds every view, reads session values from AppHelpers and
 * shared preferences, shows the progress dialog, and then calls loadRemoteStatus. loadRemoteStatus
 * fires three server requests whose replies go to SettingsResultCallback and RequestResultListener
 * handlers. A save goes through collapseRow: buildNotificationTypes turns the checkbox states into
 * a pipe-joined type string, and sendNotificationConfig wraps that string with per-channel JSON
 * built from weData and the switches, then posts it with Volley. The edit flags, per-type flags
 * and typed numbers are only read in this class, never assigned.
 */
package app.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import app.rx.CallbackObserver
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import app.adapters.EventListLoader
import app.assistance.TitleBinder
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.helper.AppHelper
import app.listeners.RequestResultListener
import app.network.callbacks.JsonResponseCallback
import app.network.callbacks.MessagePushCallback
import app.network.callbacks.ResponseMapper2
import views.ViewFinder
import app.ui2.ToggleListener
import app.util3.AppHelpers
import app.util4.AppUtils
import urls.UrlBuilder
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.R
import pe.telbevio.SiaNetActivity
import pe.telbevio.modules.http.header.ChangePasswordHeader
import pe.telbevio.modules.http.header.FbConfigHeader
import pe.telbevio.modules.http.header.LockEditNotifyHeader
import pe.telbevio.tools.FirebaseMessagingServices
import pe.telbevio.tools.constructors.settings.NotificationData
import pe.telbevio.tools.constructors.settings.WEData

/*
  Fragmento: NotificationSettingsFragment
  Descripción:
  - Controla la configuración de notificaciones por tipo.
  - Sincroniza estados con el servidor y el almacenamiento local.
*/
open class NotificationSettingsFragment : BaseDialogFragment() {
/**
 * Per-person channel records; a new WEData is made in onCreateView, and every channel lookup in
 * sendNotificationConfig and appendParentEmailNotices goes through it. A null record from it skips
 * that person's email entry or swaps in the AppHelpers person id for WhatsApp and Telegram.
 */
lateinit  var weData: WEData
    /**
     * Label of the current theme, read from pref_config_sys under current_theme, with Según el
     * sistema used when nothing is stored.
     */
    @JvmField var theme: String? = null
    /**
     * Made and shown in onCreateView and shown again by each collapseRow; onDestroyView dismisses
     * it if it is still showing.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Base school address from AppHelpers. notifyStateChanged passes it to UrlBuilder, while
     * sendNotificationConfig appends its path to it directly, so it must be set before
     * loadRemoteStatus or any save.
     */
    var schoolUrl: String? = null
    /**
     * UserPreferences for the host activity; its role picks the title code and decides whether the
     * header card is hidden.
     */
    lateinit  var  session: UserPreferences
            /**
             * The type checkboxes are bound in onCreateView, and this class reads them only
             * through isChecked in collapseRow; nothing here sets their checked state.
             */
            lateinit   var   checkBoxNotifyAll: CheckBox
    lateinit  var   checkBoxMensaje: CheckBox
    lateinit  var   checkBoxAgenda: CheckBox
    lateinit  var   checkBoxTarea: CheckBox
    lateinit  var   checkBoxArchivo: CheckBox
    lateinit  var   checkBoxNoticia: CheckBox
    lateinit  var   checkBoxArchivoWeb: CheckBox
    lateinit  var   checkBoxEnlace: CheckBox
    lateinit  var   checkBoxAmonestaciones: CheckBox
    lateinit  var   checkBoxAsistencia: CheckBox
    lateinit  var   checkBoxCursoAsistencia: CheckBox
    lateinit  var   checkBoxEncuesta: CheckBox
    lateinit  var   checkBoxExamen: CheckBox
    lateinit  var   checkBoxEnfermeria: CheckBox
    lateinit  var   checkBoxAutorizaciones: CheckBox
    lateinit  var   checkBoxBlockEdit: CheckBox
    lateinit  var   checkBoxAttendanceAlert: CheckBox
    lateinit  var   checkBoxMateriales: CheckBox
    lateinit  var   checkBoxPsicologica: CheckBox
    lateinit  var   checkBoxConducta: CheckBox
    lateinit var versionText: TextView
    /**
     * Holds 19 of the 20 type checkboxes; checkBoxBlockEdit is not in it, so a loop over this
     * array leaves that box alone.
     */
    lateinit var checkBoxes: Array<CheckBox>
    /**
     * The typed addresses go out as Ema only when the email switch is on and emailEditable is
     * true; otherwise the stored address from weData is resent. For a non-family user, fatherEmail
     * is the field that gets used.
     */
    @JvmField var  fatherEmail : String = ""
    @JvmField var  motherEmail: String = ""
    /**
     * Sent as IdPerLog in the save payload; it is taken from AppHelpers.getIdPeople in
     * onCreateView.
     */
    var loggedPersonId: String? = null
    /**
     * Supplies the pd session data, the context and the disposables used by the two Rx requests in
     * autoCheckedAll and addClickListeners.
     */
    lateinit var notificationRepo: EventListLoader

    /**
     * Role from AppHelpers.getRol. _FAMILIA, compared ignoring case, makes a save send both
     * parents' email entries; any other value looks up records under that role itself.
     */
    var userType: String? = null
    /**
     * Session token, sent as TK in both the token listing and the save request.
     */
    var token: String? = null

    /**
     * Sent as both Cod and UsrCr in the save payload.
     */
    var userCode: String? = null

    /**
     * When true, the email entries carry the typed addresses, and appendParentEmailNotices uses
     * the per-type flags instead of copying the stored list.
     */
    @JvmField var   emailEditable: Boolean = false
    /**
     * whatsAppEdited chooses between whatsAppNumber1/2 and the stored numbers for the WhatsApp
     * entry; telegramEdited makes the same choice for the Telegram entry.
     */
    @JvmField var  whatsAppEdited: Boolean = false
    @JvmField var  telegramEdited: Boolean = false

    /**
     * Read only by updateItemsEnabled: pendingFlag1 pairs with a first row of kind 2, pendingFlag2
     * with kind 3 and pendingFlag3 with kind 1. A false flag in the matching case enables every
     * row.
     */
    var  pendingFlag1: Boolean = false
    var  pendingFlag2: Boolean = false
    var  pendingFlag3: Boolean = false

    lateinit var  imageHeaderOne: ImageView
    lateinit  var imageHeaderTwo: ImageView
    lateinit var  imageHeaderThree: ImageView

    /**
     * The pref_user store; it supplies username, and every save writes isConfig = true into it.
     */
    lateinit var  userPrefs: SharedPreferences
    /**
     * Gets its checked state from fp_<username>_enabled in sysPrefs before its listener is
     * attached.
     */
    lateinit var  switchFingerprint: SwitchCompat

    /**
     * The _pref_sys store, which holds the per-user fingerprint flag.
     */
    lateinit var  sysPrefs: SharedPreferences
    /**
     * Read from pref_user under the key user, and empty when absent; sent as C in the token
     * listing and used to build the fingerprint key.
     */
    @JvmField var  username: String? = null

    /**
     * Holds the card_cerrar_sesion view; its click goes to SettingsClickListener 4.
     */
    lateinit var  themeCard: CardView
            lateinit var themeText: TextView

    /**
     * Each channel has a card, an inner layout and a switch. The cards go to SettingsClickListener
     * 5, 6 and 7, and the switches to SwitchChangeListener 1, 2 and 3. The switch states are what
     * a save sends as RecNot.
     */
    lateinit var cardWhatsApp: CardView
    lateinit var layoutWhatsApp: LinearLayout
    lateinit var switchWhatsApp: SwitchCompat
    lateinit var cardTelegram: CardView
    lateinit var layoutTelegram: LinearLayout
    lateinit var switchTelegram: SwitchCompat
    lateinit var cardEmail: CardView
    lateinit var layoutEmail: LinearLayout
    lateinit var switchEmail: SwitchCompat
    /**
     * card_dos; addClickListeners hides it before sending the token listing and then gives it
     * SettingsClickListener 1.
     */
    lateinit var cardExtra: CardView

    /**
     * Per-type email choices, used by appendParentEmailNotices only while emailEditable is true;
     * each true flag adds one IdPer/Not entry.
     */
    @JvmField var  webmailFlag: Boolean = false
    @JvmField var  noticiaFlag: Boolean = false
    @JvmField var  tareaFlag: Boolean = false
    @JvmField var  agendaFlag: Boolean = false
    @JvmField var  psicologicaFlag: Boolean = false
    @JvmField var  amonestacionesFlag: Boolean = false
    @JvmField var  inasistenciaFlag: Boolean = false
    @JvmField var  enfermeriaFlag: Boolean = false
    @JvmField var  expedienteFlag: Boolean = false
    var notifyAllActive: Boolean = false
    var mensajeActive: Boolean = false
    var agendaActive: Boolean = false
    var tareaActive: Boolean = false
    var archivoActive: Boolean = false
    var noticiaActive: Boolean = false
    var archivoWebActive: Boolean = false
    var enlaceActive: Boolean = false
    var amonestacionesActive: Boolean = false
    var asistenciaActive: Boolean = false
    var cursoAsistenciaActive: Boolean = false
    var encuestaActive: Boolean = false
    var examenActive: Boolean = false
    var materialesActive: Boolean = false
    var autorizacionesActive: Boolean = false
    var enfermeriaActive: Boolean = false
    var psicologicaActive: Boolean = false
    var conductaActive: Boolean = false
    var blockEditActive: Boolean = false
    var attendanceAlertActive: Boolean = false

    /**
     * Sent as NumWhatsApp1/2 when the matching switch and edited flag are both on. The Telegram
     * entry reads these same two fields.
     */
    @JvmField var  whatsAppNumber1: String = ""
    @JvmField var  whatsAppNumber2: String = ""

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment reaches CREATED. Each launcher gets its own SettingsResultCallback number: 1
     * here, 2 for email and 0 for Telegram.
     */
    @JvmField val whatsAppLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 1),
    )

    @JvmField val emailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 2),
    )

    @JvmField val telegramLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 0),
    )


    /**
     * Adds per-type email entries, each an IdPer plus a Not code, to arrayNotificacionPer for the
     * person stored under type; nothing is added when weData has no email record for that type.
     * With emailEditable, each true flag adds its own code, so all nine flags true gives nine
     * entries. Any exception, including a null array reaching !!, is printed and stops further
     * appends, while entries already added stay in the array.
     */
    fun  appendParentEmailNotices(type: String?, arrayNotificacionPer: JSONArray?) {
        val infoEmail = weData.getInfoEmailByTypePer(type)

        try {
            if (infoEmail != null) {
                if (emailEditable){
                    if (webmailFlag){

                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_WEBMAIL")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (noticiaFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_NOTICIA")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (tareaFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_TAREA")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (agendaFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_AGENDA")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (psicologicaFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_InformacionPsicologica")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (amonestacionesFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_Amonestaciones")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (inasistenciaFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_InasistenciaAcademica")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (enfermeriaFlag){
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_Enfermeria")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                    if (expedienteFlag){

                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                        notificacionJSONPer.put("Not","_ExpedienteAcademico")
                        arrayNotificacionPer!!.put(notificacionJSONPer)

                    }
                }else{
                    // The stored list is read under _PADRE whatever type was passed in; only its
                    // Not codes are used, and IdPer still comes from infoEmail.
                    for (notificationEmailPer in weData.getNotificationEmailByTypePer("_PADRE")) {

                        // Codes other than these three are dropped. Matching ignores case, so
                        // _Noticia and _NOTICIA both become _NOTICIA.
                        if (notificationEmailPer.getNot().equals("_noticia", ignoreCase = true)) {

                            val notificacionJSONPer = JSONObject()
                            notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                            notificacionJSONPer.put("Not","_NOTICIA")
                            arrayNotificacionPer!!.put(notificacionJSONPer)
                        } else if (notificationEmailPer.getNot().equals("_tarea", ignoreCase = true)) {
                            val notificacionJSONPer = JSONObject()
                            notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                            notificacionJSONPer.put("Not","_TAREA")
                            arrayNotificacionPer!!.put(notificacionJSONPer)
                        } else if (notificationEmailPer.getNot().equals("_webmail", ignoreCase = true)) {
                            val notificacionJSONPer = JSONObject()
                            notificacionJSONPer.put("IdPer",infoEmail.getIdPer())
                            notificacionJSONPer.put("Not","_WEBMAIL")
                            arrayNotificacionPer!!.put(notificacionJSONPer)
                        }
                    }
                }

            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Shows the progress dialog and saves the current checkbox states: buildNotificationTypes
     * turns them into the TipNot string, and sendNotificationConfig posts it with notify set to
     * true. Arguments are matched by position, so reordering either list changes which box feeds
     * which code.
     */
    fun collapseRow() {
        progressDialog.show()
        sendNotificationConfig(
            buildNotificationTypes(
                checkBoxAmonestaciones.isChecked(),
                checkBoxAsistencia.isChecked(),
                checkBoxCursoAsistencia.isChecked(),
                checkBoxExamen.isChecked(),
                checkBoxEncuesta.isChecked(),
                checkBoxMensaje.isChecked(),
                checkBoxAgenda.isChecked(),
                checkBoxEnlace.isChecked(),
                checkBoxArchivo.isChecked(),
                checkBoxArchivo.isChecked(),
                checkBoxNoticia.isChecked(),
                checkBoxEnlace.isChecked(),
                checkBoxTarea.isChecked(),
                checkBoxNotifyAll.isChecked(),
                checkBoxMateriales.isChecked(),
                checkBoxAutorizaciones.isChecked(),
                checkBoxEnfermeria.isChecked(),
                checkBoxPsicologica.isChecked(),
                checkBoxConducta.isChecked(),
                checkBoxArchivoWeb.isChecked(),
                checkBoxBlockEdit.isChecked(),
                checkBoxAttendanceAlert.isChecked()
            ),
            true
        )
    }

    // Valida bloqueos en el servidor y consulta los tokens de notificación registrados
    fun loadRemoteStatus() {
        // Each of the three calls only starts a request and none waits for the others, so their
        // replies can arrive in any order.
        autoCheckedAll()
        notifyStateChanged()
        addClickListeners()
    }

    /**
     * Sends two checks together, to .../PerfilComun/CambiarContrasena/ValidarCambioContrasena and
     * to .../PerfilComun/CambiarContrasena/ValidarBloqueoEdicionNotificaciones, each with a header
     * built from the session's person id and token. zip emits only after both streams emit and
     * pairs their results through ApprovalMapper.identityMapper; if either stream fails, the
     * combined stream fails. The observer wraps SettingsResultCallback 4 in ActionDispatcher and
     * ApprovalMapper.
     */
    private fun autoCheckedAll() {
        val repo = this.notificationRepo
        val handler = SettingsResultCallback(this, 4)
        val sessionData = repo.pd
        var changePasswordUrl = "/ValidarCambioContrasena"
        // The full path is the fixed prefix /PerfilComun/CambiarContrasena followed by the suffix
        // above, joined to the school URL by UrlBuilder.
        changePasswordUrl =
            UrlBuilder.buildUrl(
                sessionData.getSchoolUrl(),
                "/PerfilComun/CambiarContrasena$changePasswordUrl"
            )
        var blockEditNotifyUrl = "/ValidarBloqueoEdicionNotificaciones"
        blockEditNotifyUrl =
            UrlBuilder.buildUrl(
                sessionData.getSchoolUrl(),
                "/PerfilComun/CambiarContrasena$blockEditNotifyUrl"
            )
        // concatMap runs ApprovalMapper.changeCheck on the response, so this stream reaches zip
        // already mapped; the lock check below is mapped the same way with lockCheck.
        val changePasswordResponse = ApiClient.getFileService(repo.context).fetchAttendanceSummary(
            changePasswordUrl,
            ChangePasswordHeader(
                sessionData.getPeopleId(),
                sessionData.getToken(),
                sessionData.getPeopleId()
            )
        )
            .concatMap(ApprovalMapper.changeCheck)
        val blockEditResponse = ApiClient.getFileService(repo.context).fetchSchedule(
            blockEditNotifyUrl,
            LockEditNotifyHeader(
                sessionData.getPeopleId(),
                sessionData.getToken(),
                sessionData.getPeopleId()
            )
        )
            .concatMap(ApprovalMapper.lockCheck)

        val combined = Observable.zip(
            changePasswordResponse,
            blockEditResponse,
           ApprovalMapper.identityMapper
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = CallbackObserver(ActionDispatcher(handler, 18), ApprovalMapper(4, handler))
        combined.subscribe(observer)

        // The subscription is kept in repo.disposables; the fragment holds no reference to it.
        repo.disposables.add(observer)
    }

    /**
     * Posts the token listing to /Persona/NotificacionTokenListar with Volley. IdPer and IdPerLog
     * carry the same person id, TKE the saved push token and TK the session token. Both listeners
     * wrap the same RequestResultListener 18, so success and error reach one handler.
     */
    fun notifyStateChanged() {

        // "C" is the user name read from "pref_user", so this must run after username is loaded.
        val idPeople = AppHelpers.getIdPeople(requireContext())
        val notifyHandler = RequestResultListener(this, 18)
        val token2 = FirebaseMessagingServices.getSavedToken(requireContext())

        val listUrl = UrlBuilder.buildUrl(schoolUrl, "/Persona/NotificacionTokenListar")


        val params = JSONObject()
        try {
            params.put("C", username)
            params.put("IdPer", idPeople)
            params.put("TKE", token2)
            params.put("IdPerLog", idPeople)
            params.put("TK", token)

        } catch (ex: JSONException) {

            // A JSON error is reported to the handler, yet the request below is still queued with
            // whatever keys were already put.
            notifyHandler.onError(ex.toString())

            ex.printStackTrace()
        }

        Log.d("listToken", listUrl)

        val request = JsonObjectRequest(
            listUrl, params,
            JsonResponseCallback(notifyHandler),
            JsonResponseCallback(notifyHandler)
        )

        // 30000 ms timeout, 3 retries and a backoff multiplier of 0: the timeout never grows, so
        // the worst case is four 30 s attempts, about 120 s.
        request.setRetryPolicy(DefaultRetryPolicy(30000, 3, 0f))
        CallbackHandler.getInstance(requireContext()).addRequest(request)

    }

    /**
     * Hides cardExtra, posts the same token listing path as notifyStateChanged through the Rx
     * client, and then wires cardExtra's click. The request carries an FbConfigHeader with person
     * id, session token, user and push token. The reply is mapped by ResponseMapper2 17 and handed
     * to SettingsResultCallback 5 through TaggedCallback and ApprovalMapper.
     */
    private fun addClickListeners() {

        val token =

            FirebaseMessagingServices.getSavedToken(hostActivity)

        // Hidden first; nothing in this method shows it again.
        cardExtra.visibility = View.GONE

        val repo = this.notificationRepo
        val handler = SettingsResultCallback(this, 5)

        val sessionData = repo.pd

        val call =
            ApiClient.getTimedService(repo.context, 300L)
                .postCourseSchedule(
                    UrlBuilder.buildUrl(
                        sessionData.getSchoolUrl(),
                        "/Persona/NotificacionTokenListar"
                    ), FbConfigHeader(
                        sessionData.getPeopleId(),
                        sessionData.getToken(), sessionData.getUser(), token
                    )
                )

        val observer = CallbackObserver(TaggedCallback(handler, 20), ApprovalMapper(3, handler))
        call.concatMap(ResponseMapper2(17))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)


        repo.disposables.add(observer)

        val settingsClickListener = SettingsClickListener(this, 1)
        cardExtra.setOnClickListener(settingsClickListener)

    }


    /**
     * Builds and posts the whole save request. ObjNot holds ObjListNot, one entry per channel with
     * NumEma 1 for email, 0 for WhatsApp and -1 for Telegram, and ObjListNotPer, the per-type
     * entries. Example: an _ALUMNO user with a stored email but no WhatsApp or Telegram record
     * gets three ObjListNot objects: the stored email, then WhatsApp and Telegram under the
     * AppHelpers person id with blank numbers unless edited. The outer body adds Cod, TKE, TipNot,
     * UsrCr, MaqCr, IdPerLog and TK.
     */
    fun sendNotificationConfig(
        notificationType: String,
        notify: Boolean,

        ) {

        val notificacionJSONObject = JSONObject()
        try {
            val arrayNotificacion = JSONArray()

            // _FAMILIA sends one email entry for each parent record that exists, so zero to two
            // entries; any other role sends at most one, looked up under its own role.
            if (userType!!.equals("_FAMILIA", ignoreCase = true)) {
                val infoEmailPadre: NotificationData? = weData.getInfoEmailByTypePer("_PADRE")
                if (infoEmailPadre != null) {


                    val objectJSON = JSONObject()

                    try {

                        objectJSON.put("IdPer", infoEmailPadre.getIdPer())
                        objectJSON.put("NumEma", 1)
                        objectJSON.put("RecNot", switchEmail.isChecked)
                        // Ema is the typed address only when the switch is on and editing is
                        // allowed; otherwise the stored address is resent.
                        if (switchEmail.isChecked && emailEditable) {

                            objectJSON.put("Ema", fatherEmail)
                        } else {
                            objectJSON.put("Ema", infoEmailPadre.getEma())
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    arrayNotificacion.put(objectJSON)
                }

                val infoEmailMadre: NotificationData? = weData.getInfoEmailByTypePer("_MADRE")
                if (infoEmailMadre != null) {


                    val objectJSON = JSONObject()
                    try {
                        objectJSON.put("IdPer", infoEmailMadre.getIdPer())
                        objectJSON.put("NumEma", 1)
                        objectJSON.put("RecNot", switchEmail.isChecked)


                        if (switchEmail.isChecked && emailEditable) {

                            objectJSON.put("Ema", motherEmail)
                        } else {
                            objectJSON.put("Ema", infoEmailMadre.getEma())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    arrayNotificacion.put(objectJSON)
                }

            } else {
                val infoEmail: NotificationData? = weData.getInfoEmailByTypePer(userType)
                if (infoEmail != null) {

                    val objectJSON = JSONObject()
                    try {
                        objectJSON.put("IdPer", infoEmail.getIdPer())
                        objectJSON.put("NumEma", 1)
                        objectJSON.put("RecNot", switchEmail.isChecked)

                        if (switchEmail.isChecked && emailEditable) {

                            objectJSON.put("Ema", fatherEmail)
                        } else {
                            objectJSON.put("Ema", infoEmail.getEma())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    arrayNotificacion.put(objectJSON)
                }
            }

            // WhatsApp always adds exactly one entry: from the stored record when one exists, or
            // else under the AppHelpers person id with empty numbers unless edited.
            val infoWhatsApp: NotificationData? = weData.getInfoWhatsAppByTypePer(userType)


            val objectJSON2 = JSONObject()
            if (infoWhatsApp != null) {

                try {
                    objectJSON2.put("IdPer", infoWhatsApp.getIdPer())
                    objectJSON2.put("NumEma", 0)
                    objectJSON2.put("RecNot", switchWhatsApp.isChecked())
                    if (switchWhatsApp.isChecked() && whatsAppEdited) {
                        objectJSON2.put("NumWhatsApp1", whatsAppNumber1)
                        objectJSON2.put("NumWhatsApp2", whatsAppNumber2)
                    } else {
                        objectJSON2.put("NumWhatsApp1", infoWhatsApp.getnWhatsApp1())
                        objectJSON2.put("NumWhatsApp2", infoWhatsApp.getnWhatsApp2())
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {

                try {
                    objectJSON2.put("IdPer", AppHelpers.getIdPeople(requireContext()))
                    objectJSON2.put("NumEma", 0)
                    objectJSON2.put("RecNot", switchWhatsApp.isChecked())
                    if (switchWhatsApp.isChecked() && whatsAppEdited) {
                        objectJSON2.put("NumWhatsApp1", whatsAppNumber1)
                        objectJSON2.put("NumWhatsApp2", whatsAppNumber2)
                    } else {
                        objectJSON2.put("NumWhatsApp1", "")
                        objectJSON2.put("NumWhatsApp2", "")
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }


            arrayNotificacion.put(objectJSON2)


            // Telegram likewise always adds exactly one entry with NumEma -1, filled from the
            // Telegram record or, without one, from the AppHelpers person id.
            val infoTelegram: NotificationData? = weData.getInfoTelegramByTypePer(userType)


            val objectJSONTelegram = JSONObject()
            if (infoTelegram != null) {

                try {
                    objectJSONTelegram.put("IdPer", infoTelegram.getIdPer())
                    objectJSONTelegram.put("NumEma", -1)
                    objectJSONTelegram.put("RecNot", switchTelegram.isChecked())
                    if (switchTelegram.isChecked() && telegramEdited) {
                        objectJSONTelegram.put("NumWhatsApp1", whatsAppNumber1)
                        objectJSONTelegram.put("NumWhatsApp2", whatsAppNumber2)
                    } else {
                        objectJSONTelegram.put("NumWhatsApp1", infoTelegram.getnWhatsApp1())
                        objectJSONTelegram.put("NumWhatsApp2", infoTelegram.getnWhatsApp2())
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {

                try {
                    objectJSONTelegram.put("IdPer", AppHelpers.getIdPeople(requireContext()))
                    objectJSONTelegram.put("NumEma", -1)
                    objectJSONTelegram.put("RecNot", switchTelegram.isChecked())
                    if (switchTelegram.isChecked() && telegramEdited) {
                        objectJSONTelegram.put("NumWhatsApp1", whatsAppNumber1)
                        objectJSONTelegram.put("NumWhatsApp2", whatsAppNumber2)
                    } else {
                        objectJSONTelegram.put("NumWhatsApp1", "")
                        objectJSONTelegram.put("NumWhatsApp2", "")
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            arrayNotificacion.put(objectJSONTelegram)
            // A JSONException anywhere in this block skips the rest of it, so ObjNot can lack
            // ObjListNot or ObjListNotPer.
            notificacionJSONObject.put("ObjListNot", arrayNotificacion)


            val arrayNotificacionPer = JSONArray()
            // The per-type entries follow one channel only. With WhatsApp on, a single _NOTICIA
            // entry is added for the WhatsApp person. Only when WhatsApp is off and email is on do
            // the email notices go in, for both parents under _FAMILIA. With both off, the array
            // stays empty.
            if (switchWhatsApp.isChecked()) {
                val infoWhatsApp1: NotificationData? = weData.getInfoWhatsAppByTypePer(userType)
                if (infoWhatsApp1 != null) {


                    try {
                        val notificacionJSONPer = JSONObject()
                        notificacionJSONPer.put("IdPer",infoWhatsApp1.getIdPer())
                        notificacionJSONPer.put("Not","_NOTICIA")
                        arrayNotificacionPer.put(notificacionJSONPer)

                    }catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

            }else{
                if (switchEmail.isChecked()){


                    if (userType!!.equals("_FAMILIA", ignoreCase = true)) {
                        appendParentEmailNotices("_PADRE", arrayNotificacionPer)
                        appendParentEmailNotices("_MADRE", arrayNotificacionPer)

                    } else {
                        appendParentEmailNotices(userType, arrayNotificacionPer)
                    }

                }
            }



            notificacionJSONObject.put("ObjListNotPer", arrayNotificacionPer)


        } catch (e: JSONException) {

            e.printStackTrace()
        }

        val dataJSONObject = JSONObject()
        try {
            dataJSONObject.put("Cod", userCode)
            // TKE is the push token as saved at send time, and MaqCr is the device name from
            // AppHelper.
            dataJSONObject.put("TKE", FirebaseMessagingServices.getSavedToken(hostActivity))
            dataJSONObject.put("TipNot", notificationType)
            dataJSONObject.put("ObjNot", notificacionJSONObject)
            dataJSONObject.put("UsrCr", userCode)
            dataJSONObject.put("MaqCr", AppHelper(requireContext()).deviceInfo.deviceName)
            dataJSONObject.put("IdPerLog", loggedPersonId)
            dataJSONObject.put("TK", token)

        } catch (e: JSONException) {

            e.printStackTrace()
        }

        // notify is passed to NotificationCallback, which both the success listener and the error
        // listener wrap.
        val callback = NotificationCallback(this, notify)

        val url: String =
            schoolUrl + "/Persona/NotificacionTokenRegistroConfiguracion"

        Log.d("registerConfigNotify", url)

        val request = JsonObjectRequest(
            url,

            dataJSONObject, MessagePushCallback(callback),

            MessagePushCallback(callback))

        request.setRetryPolicy(DefaultRetryPolicy(30000, 3, 0f))
        val callbackHandler = CallbackHandler.getInstance(requireContext())
        callbackHandler.addRequest(request)

        // isConfig is set as soon as the request is queued, before any reply, so it records that a
        // save was sent, not that it succeeded.
        userPrefs.edit()
            .putBoolean("isConfig", true)
            .apply()
    }


    /**
     * Sets each row's two toggles and its title colour. A row is normally enabled unless its
     * disabled flag is set, and disabled titles get mainTextSecondary. With two or more rows,
     * every row is enabled when the first row is kind 3 with pendingFlag2 false, kind 2 with
     * pendingFlag1 false, or kind 1 with pendingFlag3 false and the second row disabled. Example:
     * rows [kind 2, disabled] and [kind 1, disabled] with pendingFlag1 false both become enabled.
     */
    fun updateItemsEnabled(items: ArrayList<SettingRow>) {
        val enabledColor = AppUtils.resolveColor(
            hostActivity, R.attr.mainTextPrimary, Color.BLACK
        )
        val disabledColor = AppUtils.resolveColor(hostActivity, R.attr.mainTextSecondary, Color.BLACK)

        val size = items.size

        if (size > 1) {

            // && binds tighter than ||, so this reads as three separate kind cases, and only the
            // kind 1 case looks at items[1].
            if (items[0].kind == 3 && !pendingFlag2 ||
                items[0].kind == 2 && !pendingFlag1 ||
                items[0].kind == 1 && !pendingFlag3 && items[1].disabled
            ) {
                for (item in items) {
                    // Titles are found by the view tag title; a row without one keeps its colour
                    // but still has its toggles set.
                    val textView: TextView? = item.container.findViewWithTag("title")
                    item.toggle1.isEnabled = true
                    item.toggle2.isEnabled = true
                    textView?.setTextColor(enabledColor)
                }

                return
            }
        }

        for (item in items) {
            val disabled = item.disabled
            val textView: TextView? = item.container.findViewWithTag("title")
            item.toggle1.isEnabled = !disabled
            item.toggle2.isEnabled = !disabled
            if (textView != null) {
                if (disabled) textView.setTextColor(disabledColor) else textView.setTextColor(
                    enabledColor
                )
            }
        }
    }

    /**
     * Builds the screen in one pass: title, header, session values, channel and type views,
     * preference-backed switches and version text, then starts the remote loads. Each
     * preference-backed switch receives its stored value before its listener is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ):  View? {
        val v: View = inflater.inflate(R.layout.fragment_notify_config, container, false)


        val tv = requireActivity().findViewById<TextView>(R.id.toolbar_title)

        // Sets a static counter on SiaNetActivity each time this view is created.
        SiaNetActivity.backPressCount = 10

        session = UserPreferences(hostActivity)

        var rolAbvd = ""

        // Each known role maps to its own code for ViewFinder.loadData; any other role, including
        // null, falls to ADM012.
        when (session.getRole()) {
            "_PROFESOR" -> {
                rolAbvd = "PRO015"
            }

            "_ALUMNO" -> {
                rolAbvd = "ALU012"
            }

            "_FAMILIA" -> {
                rolAbvd = "FAM014"
            }

            else -> {
                rolAbvd = "ADM012"
            }
        }

        ViewFinder.loadData(requireContext(), session.getSchoolIdEnc(), rolAbvd,
                TitleBinder(tv, 3))


        val cardViewHeader: CardView = v.findViewById(R.id.card_header)

        // Family and student users do not see the header card; its click listener is attached
        // either way.
        if (session.getRole() == "_FAMILIA" ||session.getRole() == "_ALUMNO" ){
            cardViewHeader.visibility = View.GONE
        }

        cardViewHeader.setOnClickListener(NoOpClickListener());

        imageHeaderThree = v.findViewById(R.id.image_header_3)
        imageHeaderOne = v.findViewById(R.id.image_header_1)
        imageHeaderTwo = v.findViewById(R.id.image_header_2)

        // The dialog is shown before the remote calls start; only onDestroyView in this class
        // dismisses it.
        progressDialog = AppHelper.createProgressDialog(hostActivity)
        progressDialog.show()

        weData = WEData()

        schoolUrl = AppHelpers.getUrlSchool(requireContext())
        userCode = AppHelpers.getUser(requireContext())
        loggedPersonId = AppHelpers.getIdPeople(requireContext())
        token = AppHelpers.getToken(requireContext())
        // getRol supplies userType for saving, separately from session.getRole, which drives the
        // title and header above.
        userType = AppHelpers.getRol(requireContext())
        notificationRepo = EventListLoader(hostActivity, session)


        val cardViewTheme: CardView = v.findViewById(R.id.card_theme)

        themeText = cardViewTheme.findViewById(R.id.textView_theme)
        val sharedPreferences =
            hostActivity.getSharedPreferences(
                "pref_config_sys",
                Context.MODE_PRIVATE
            )
        theme = sharedPreferences.getString("current_theme", "Según el sistema")
        themeText.text = theme
        cardViewTheme.setOnClickListener(SettingsClickListener(this, 0))

        // The field named themeCard holds the card_cerrar_sesion view.
        themeCard = v.findViewById(R.id.card_cerrar_sesion)

        themeCard.setOnClickListener(SettingsClickListener(this, 4))

        checkBoxNotifyAll = v.findViewById(R.id.checkbox_todo)
        checkBoxMensaje = v.findViewById(R.id.checkbox_mensaje)
        checkBoxAgenda = v.findViewById(R.id.checkbox_agenda)
        checkBoxTarea = v.findViewById(R.id.checkbox_tarea)
        checkBoxArchivo = v.findViewById(R.id.checkbox_archivo)
        checkBoxNoticia = v.findViewById(R.id.checkbox_noticia)
        checkBoxArchivoWeb = v.findViewById(R.id.checkbox_archivo_web)
        checkBoxEnlace = v.findViewById(R.id.checkbox_enlace)
        checkBoxAmonestaciones = v.findViewById(R.id.checkbox_amonestaciones)
        checkBoxAsistencia = v.findViewById(R.id.checkbox_asistencia)
        checkBoxCursoAsistencia = v.findViewById(R.id.checkbox_curso_asistencia)
        checkBoxEncuesta = v.findViewById(R.id.checkbox_encuesta)
        checkBoxExamen = v.findViewById(R.id.checkbox_examen)
        checkBoxMateriales = v.findViewById(R.id.checkbox_materiales)
        checkBoxAutorizaciones = v.findViewById(R.id.checkbox_autorizaciones)
        checkBoxEnfermeria = v.findViewById(R.id.checkbox_enfermeria)
        checkBoxPsicologica = v.findViewById(R.id.checkbox_psicologica)
        checkBoxConducta = v.findViewById(R.id.checkbox_conducta)
  checkBoxBlockEdit = v.findViewById(R.id.checkbox_block_edit)
  checkBoxAttendanceAlert = v.findViewById(R.id.checkbox_attendance_alert)
        versionText = v.findViewById(R.id.version_app)
        cardExtra = v.findViewById(R.id.card_dos)


        checkBoxes = arrayOf(
            checkBoxNotifyAll, checkBoxMensaje, checkBoxAgenda,
            checkBoxArchivo, checkBoxNoticia, checkBoxArchivoWeb,
            checkBoxEnlace, checkBoxAmonestaciones, checkBoxAsistencia,
            checkBoxCursoAsistencia, checkBoxEncuesta, checkBoxExamen,
            checkBoxTarea, checkBoxMateriales, checkBoxAutorizaciones,
            checkBoxEnfermeria, checkBoxPsicologica, checkBoxConducta,
            checkBoxAttendanceAlert
        )

        cardWhatsApp = v.findViewById(R.id.whatsApp)


        layoutWhatsApp = v.findViewById(R.id.layout_whatsapp)
        switchWhatsApp = v.findViewById(R.id.switch_whatsapp)

        cardWhatsApp.setOnClickListener(SettingsClickListener(this, 5))


        cardTelegram = v.findViewById(R.id.telegram)

        layoutTelegram = v.findViewById(R.id.layout_telegram)

        switchTelegram = v.findViewById(R.id.switch_telegram)


        cardTelegram.setOnClickListener(SettingsClickListener(this, 6))


        cardEmail = v.findViewById(R.id.email)

        layoutEmail = v.findViewById(R.id.layout_email)
        switchEmail = v.findViewById(R.id.switch_email)

        cardEmail.setOnClickListener(SettingsClickListener(this, 7))

        // No stored state is applied to these three channel switches here, so they start from the
        // layout's value.
        switchWhatsApp.setOnCheckedChangeListener(SwitchChangeListener(this, 1))
        switchTelegram.setOnCheckedChangeListener(SwitchChangeListener(this, 2))
        switchEmail.setOnCheckedChangeListener(SwitchChangeListener(this, 3))


        // All six profile icons are tinted with mainTextSecondary resolved from the view's theme.
        val tint = AppUtils.resolveViewColor(v, R.attr.mainTextSecondary)

        val imageView1: ImageView = v.findViewById(R.id.image_profile_1)
        val imageView2: ImageView = v.findViewById(R.id.image_profile_2)
        val imageView3: ImageView = v.findViewById(R.id.image_profile_3)
        val imageView4: ImageView = v.findViewById(R.id.image_profile_4)
        val imageView5: ImageView = v.findViewById(R.id.image_profile_5)
        val imageView6: ImageView = v.findViewById(R.id.image_profile_6)
        DrawableCompat.setTint(imageView1.drawable, tint)
        DrawableCompat.setTint(imageView2.drawable, tint)
        DrawableCompat.setTint(imageView3.drawable, tint)
        DrawableCompat.setTint(imageView4.drawable, tint)
        DrawableCompat.setTint(imageView5.drawable, tint)
        DrawableCompat.setTint(imageView6.drawable, tint)


        switchFingerprint = v.findViewById(R.id.switch_fingerprint)
        userPrefs = requireContext().getSharedPreferences("pref_user", Context
            .MODE_PRIVATE)
        username = userPrefs.getString("user", "")

        val versionName = v.findViewById<TextView>(R.id.version_name)
        val versionDate = v.findViewById<TextView>(R.id.version_date)

        // If the package lookup fails, both version labels keep their layout text and only a debug
        // log is written.
        try {
            val packageInfo = requireContext().packageManager.getPackageInfo(
                requireContext().packageName,
                0,
            )

            // Produces Versión <name>(<code>), with no space before the parenthesis.
            val appVersion = "Versión " + packageInfo.versionName +
                    "(" + packageInfo.versionCode + ")"


            val lastUpdateTime = packageInfo.lastUpdateTime
            // The last install or update time is formatted as weekday, day, de, month and year in
            // Spanish for Peru.
            val updatedOnText = "Actualizado el " + AppHelper.formatDate(
                "EEEE dd 'de' MMMM yyyy",
                Date(lastUpdateTime),
                Locale("es", "PE")
            )
            versionName.text = appVersion
            versionDate.text = updatedOnText
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d("Error", e.toString())
        }




        // Must run after schoolUrl, token, userCode, username and notificationRepo are set above,
        // because the requests read them.
        loadRemoteStatus()


        sysPrefs =
            requireContext().getSharedPreferences("_pref_sys", Context.MODE_PRIVATE)
        // The key is per user: for user name u1 it is fp_u1_enabled, and an empty name gives
        // fp__enabled. A missing key reads as false.
        val enabled = sysPrefs.getBoolean("fp_${username}_enabled", false)
        // Set before the listener is attached, so restoring the stored value does not fire
        // SwitchChangeListener 0.
        switchFingerprint.isChecked = enabled
        switchFingerprint.setOnCheckedChangeListener(SwitchChangeListener(this, 0))


        val soporteAcelerador = v.findViewById<SwitchCompat>(R.id.switch_restart)
        val sharedPreferences2 =
            requireContext().getSharedPreferences("pref_config_sys", Context.MODE_PRIVATE)
        // hardware_accelerator defaults to true, so the switch shows on when nothing is stored;
        // ToggleListener 2 gets the same preferences object.
        val contiene = sharedPreferences2.getBoolean("hardware_accelerator", true)
        soporteAcelerador.isChecked = contiene


        soporteAcelerador.setOnCheckedChangeListener(ToggleListener(2,this,
            sharedPreferences2))


        val cardViewTerms: CardView = v.findViewById(R.id.card_terms)

        // The terms and devices cards go to SettingsClickListener 2 and 3.
        cardViewTerms.setOnClickListener(SettingsClickListener(this, 2))


        val cardViewDeviceConn: CardView = v.findViewById(R.id.card_devices)


        cardViewDeviceConn.setOnClickListener(SettingsClickListener(this, 3))

        return v
    }

    /** The theme card, which the account check enables (set once the view is made). */
    lateinit var cardTheme: CardView
    /** The push status line and its alert icon, set from the token listing. */
    lateinit var notificationStatusText: TextView
    lateinit var notificationAlertView: View

    /**
     * Runs after onCreateView returns, so these three fields are unset until then; cardTheme uses
     * the same id as the theme card bound in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardTheme = view.findViewById(R.id.card_theme)
        notificationStatusText = view.findViewById(R.id.notification_status)
        notificationAlertView = view.findViewById(R.id.notification_alert)
    }

    /** Sends the channels and types as they stand now, after a channel screen has answered. */
    fun saveNotificationSettings() = collapseRow()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog if it is still up when the view is torn down.
        if (progressDialog.isShowing) progressDialog.dismiss()

    }




    companion object {
        @JvmStatic
        fun buildNotificationTypes(
            amonestacion: Boolean,
            inasistenciaAcademica: Boolean,
            justificacionAsistencia: Boolean,
            examenes: Boolean,
            encuestas: Boolean,
            mensajesInstitucionales: Boolean,
            agenda: Boolean,
            enlaceWeb: Boolean,
            archivo: Boolean,
            archivoWeb: Boolean,
            noticias: Boolean,
            enlace: Boolean,
            tareas: Boolean,
            clasesVirtuales: Boolean,
            temarios: Boolean,
            autorizaciones: Boolean,
            enfermeria: Boolean,
            psicologica: Boolean,
            conducta: Boolean,
            actividadAcademica: Boolean,
            expediente: Boolean,
          triaje: Boolean,
        ): String {
            val notificaciones = StringBuilder()

            if (amonestacion) notificaciones.append("_AMONESTACIONES|")
            if (inasistenciaAcademica) notificaciones.append("_ASISTENCIA|")
            if (justificacionAsistencia) notificaciones.append("_CURSO_ASISTENCIA|")
            if (examenes) notificaciones.append("_EXAMEN|")
            if (encuestas) notificaciones.append("_ENCUESTA|")
            if (mensajesInstitucionales) notificaciones.append("_MENSAJE|")
            if (agenda) notificaciones.append("_AGENDA|")
            if (archivoWeb) notificaciones.append("_ARCHIVO_WEB|")
            if (archivo) notificaciones.append("_ARCHIVO|")
            if (noticias) notificaciones.append("_NOTICIA|")
            if (enlace) notificaciones.append("_ENLACE|")
            if (enlaceWeb) notificaciones.append("_ENLACE_WEB|")
            if (tareas) notificaciones.append("_TAREA|")
            if (clasesVirtuales) notificaciones.append("_CLASE_VIRTUAL|")
            if (temarios) notificaciones.append("_MATERIALES|")
            if (autorizaciones) notificaciones.append("_AUTORIZACIONES|")
             if (enfermeria) notificaciones.append("_ENFERMERIA|")
            if (psicologica) notificaciones.append("_InformacionPsicologica|")
            if (conducta) notificaciones.append("_CONDUCTADIARIA|")
            if (actividadAcademica) notificaciones.append("_ACTIVIDAD_ACADEMICA|")
            if (expediente) notificaciones.append("_EXPEDIENTE_ACADÉMICO|")

            if (triaje) notificaciones.append("_TRIAJE|")
            return notificaciones.toString()
        }
    }
}
