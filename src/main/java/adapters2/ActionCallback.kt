/*
 * Finishes two different flows, chosen by which constructor built it: mode 0 starts a file
 * download from an ExpedienteService's document list, and mode 1 records attendance and opens a
 * video conference for a PublicationDetails screen. The constructors store their three arguments
 * in the generic target, data and extra fields, and onNext and onError cast them back by mode, so
 * each mode works only with its own constructor's objects. In mode 0, onNext builds the file URL
 * and then either downloads at once or asks for storage permissions. In mode 1, it builds a
 * one-element attendance array and either passes it to PublicationDetails.sendRequest with the
 * meeting URI or posts it in a Volley request whose response goes to an ArrayResponseListener.
 */
package adapters2

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import app.assistance.ArrayResponseListener
import app.core3.CallbackHandler
import format.DateFormatter
import app.helper.AppHelper
import app.network.callbacks.UniqueDataCallback
import observers.BaseObserver
import urls.UrlBuilder
import app.util3.AppHelpers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.tools.constructors.classOnline.VideoConference

class ActionCallback : BaseObserver {
    /**
     * Chooses the branch in onNext and onError: 0 comes from the ExpedienteService constructor and
     * 1 from the PublicationDetails one; any value other than 0 takes the conference branch.
     */
    val mInitMode: Int
    /**
     * In mode 0, target is the ExpedienteService, data the file name and extra the section id; in
     * mode 1, target is the VideoConference, data the PublicationDetails and extra the section id.
     */
    val target: Any
    val extra: String
    val data: Any

    /**
     * sectionId becomes the ID value of the download URL, and fileName is the name stored on the
     * document list for the download.
     */
    constructor(viewModel: ExpedienteService, sectionId: String, fileName: String) : super() {
        mInitMode = 0
        this.data = fileName
        this.target = viewModel
        this.extra = sectionId
    }

    /**
     * idSec becomes the IdSec field of the attendance record.
     */
    constructor(details: PublicationDetails, conference: VideoConference, idSec: String) : super() {
        mInitMode = 1
        this.data = details
        this.target = conference
        this.extra = idSec
    }

    /**
     * Mode 0 ignores result; mode 1 requires a String, which it reads as the attendance type id,
     * and any other type throws ClassCastException at the cast.
     */
    override fun onNext(result: Any?) {
        when (mInitMode) {
            0 -> {
                val viewModel = target as ExpedienteService
                val fileName = data as String
                val idSec = extra
                // The progress dialog is closed before either the download or the permission
                // prompt starts.
                val dialog = viewModel.callPartsTable.mProgress
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val session = viewModel.callPartsTable.pd
                // The URL and the file name are stored on the fragment before either download path
                // runs.
                viewModel.callPartsTable.fileUrl = UrlBuilder.joinWithId(session.schoolUrl2,
                    "/Archivos.ashx?T=IX&ID=", idSec)
                viewModel.callPartsTable.fileName = fileName
                // From API 33 (TIRAMISU) the download starts without checking the legacy storage
                // permissions. Below that, WRITE_ and READ_EXTERNAL_STORAGE must both be granted
                // already; otherwise the launcher asks for both and nothing is downloaded here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    viewModel.callPartsTable.downloadFileDirect()
                } else if (androidx.core.content.ContextCompat.checkSelfPermission(viewModel.callPartsTable.b.root.context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    androidx.core.content.ContextCompat.checkSelfPermission(viewModel.callPartsTable.b.root.context,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    viewModel.callPartsTable.downloadFileDirect()
                } else {
                    viewModel.callPartsTable.permissionsLauncher.launch(arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                }
            }
            else -> {
                val details = data as PublicationDetails
                val conference = target as VideoConference
                val idSec = extra
                val idAsi = result as String
                // Locale.US keeps the dd/MM/yyyy output in ASCII digits whatever the device locale
                // is.
                val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val idAsiTip = conference.idAsiTip
                // Falls back to the conference's idAsiTip when the emitted id is blank after
                // trimming, "0", or a fixed literal, all compared ignoring case. For example, "  "
                // gives idAsiTip and "3" stays "3".
                val asi = if (idAsi.trim { it <= ' ' }.isEmpty() || idAsi.equals("0", ignoreCase = true) || idAsi.equals("fL0VAJ1Zb4M000", ignoreCase = true)) idAsiTip else idAsi
                val jsonArray = JSONArray()
                val jAsi = JSONObject()
                try {
                    // The array holds exactly one object. IdAsi and IdAsiMot are always "0", and
                    // IdCur is idTal only when esTal is set.
                    jAsi.put("IdAsi", "0")
                    jAsi.put("IdAluCicLec", conference.idAluCicLec)
                    jAsi.put("IdAsiTip", asi)
                    jAsi.put("IdAsiMot", "0")
                    jAsi.put("IdSec", idSec)
                    jAsi.put("IdCur", if (conference.esTal) conference.idTal else "0")
                    jAsi.put("IdCurAsi", conference.idCurAsi)
                    jAsi.put("FecAsi", format.format(Date()))
                    jsonArray.put(jAsi)
                } catch (e: Exception) {
                    e.printStackTrace()
                    details.dismissDialog()
                }
                // Joins last name and first name with a space, passes them through
                // AppHelper.toTitleCase and trims, then appends " - " and the user.
                val student = AppHelper.toTitleCase(AppHelpers.getLastName(details.applicationContext) + " " + AppHelpers.getName(details.applicationContext)).trim { it <= ' ' } + " - " + AppHelpers.getUser(details.applicationContext)
                // Providers whose trimmed pro matches _MEET_TEAMS or _HANGOUTS_MEET, ignoring
                // case, open their stored urlReu. Every other provider asks the server for the
                // link.
                if (conference.pro.trim { it <= ' ' }.equals("_MEET_TEAMS", ignoreCase = true) || conference.pro.trim { it <= ' ' }.equals("_HANGOUTS_MEET", ignoreCase = true)) {
                    val url = conference.urlReu ?: ""
                    val uri = Uri.parse(url)
                    // A null urlReu becomes "" and takes the else branch, which closes the dialog
                    // and shows the invalid-URL snackbar.
                    if (url.isNotEmpty() && uri != null) {
                        PublicationDetails.sendRequest(details, conference.idGesAca, jsonArray, uri)
                    } else {
                        details.dismissDialog()
                        details.showSnackbar(details.binding!!.root, "Url no válido!")
                    }
                } else {
                    // Built with mode 1, this observer and the attendance array; both Volley
                    // callbacks below wrap it.
                    val listener = ArrayResponseListener(1, this, jsonArray)
                    val urlSchool = AppHelpers.getUrlSchool(details.applicationContext)
                    val idJitText = conference.idJitText
                    val idGesAcaClaVir = conference.idGesAcaClaVir
                    val usuMeet = conference.usuMeet
                    val idSchoolYear = AppHelpers.getIdSchoolYear(details.applicationContext)
                    val nom = conference.nom
                    val ape = conference.ape
                    val idPerLog = AppHelpers.getIdPeople(details.applicationContext)
                    val token = AppHelpers.getToken(details.applicationContext)
                    val url2 = UrlBuilder.join(urlSchool, "/Gestion/GestionAcademicaMobile/IrVideoconferencia")
                    val body = JSONObject()
                    try {
                        body.put("IdJitText", idJitText)
                        body.put("IdGesAcaClaVirSet", idGesAcaClaVir)
                        body.put("Alu", student)
                        body.put("UsuMeet", usuMeet)
                        body.put("IdCicLec", idSchoolYear)
                        body.put("Nom", nom)
                        body.put("Ape", ape)
                        body.put("IdPerLog", idPerLog)
                        body.put("TK", token)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    Log.d("getLinkVC", url2)
                    // The token is left out of the logged body.
                    Log.d("getLinkVC", JSONObject(body.toString()).apply { remove("TK") }.toString())
                    // Two separate UniqueDataCallback instances around the same listener serve as
                    // the success listener and the error listener.
                    val jsonRequest = com.android.volley.toolbox.JsonObjectRequest(url2, body, UniqueDataCallback(listener) as com.android.volley.Response.Listener<JSONObject>, UniqueDataCallback(listener))
                    // Volley DefaultRetryPolicy: 30000 ms timeout per attempt, up to 3 retries,
                    // and a backoff multiplier of 0 so the timeout stays the same on each retry.
                    jsonRequest.setRetryPolicy(com.android.volley.DefaultRetryPolicy(30000, 3, 0.0f))
                    // The request is sent only once it is added here, through the CallbackHandler
                    // for the application context.
                    CallbackHandler.getInstance(details.applicationContext).addRequest(jsonRequest)
                }
            }
        }
    }

    override fun onComplete() {
    }

    /**
     * Mode 0 logs the error and passes it to the document list under "_FORM_PARENT". Mode 1 only
     * closes the details dialog and shows no message.
     */
    override fun onError(throwable: Throwable) {
        when (mInitMode) {
            0 -> {
                val viewModel = target as ExpedienteService
                DateFormatter.logError("e", "TAG", throwable)
                viewModel.callPartsTable.onError("_FORM_PARENT", throwable)
            }
            else -> {
                (data as PublicationDetails).dismissDialog()
            }
        }
    }
}
