/*
 * Acts as a multipurpose callback. The numeric kind chosen at construction decides how the untyped
 * slots primary and secondary are cast. As an Rx observer it passes a config response, or a
 * failure, to a listener held in primary, but only while the AttendanceFragment in secondary still
 * has a view. As a message-detail listener it fills a MessageDetailActivity from a loaded Message,
 * then sends Volley requests for the readers list and for marking the message read. Apart from
 * kind 3 in onError(Throwable), no method reads kind, and those that use primary or secondary cast
 * them directly, so each instance must be built with the slot contents its caller's path expects.
 */
package app.dispatch3

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import chat.ChatListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import app.ui4.CommonUtils
import app.inbox.MessageDetailListener
import io.reactivex.rxjava3.core.Observer
import listeners.FileChangeListener
import mail.DialogHelper
import mail.MarkReadResponseListener
import app.network.callbacks.MessageSeenCallback
import materials.MaterialObserver
import app.base.TypeMotive
import app.core3.ApiClient
import app.core3.CallbackHandler
import java.io.File
import java.io.Reader
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.MaterialFileHeader
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.modules.messages.MessageDetailActivity
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.tools.constructors.Message
import app.response.AttendanceFragment
import app.response.DetailView
import app.covid.declaration.DialogCallbacks
import app.text.StringHelper
import ui.MessageUtils
import app.dispatch3.CallbackDispatcher
import app.library.RequestMapper
import app.network.callbacks.jsonRequest
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.R

/**
 * Shared callback and helper object: [kind] selects the role it plays and what
 * [primary] and [secondary] hold.
 */
class MessageHandler : FileChangeListener, Observer<Any>, MessageDetailListener {
    /**
     * Fixed at construction. Here only onError(Throwable) reads it, returning early for 3; the
     * chat constructor always sets 2.
     */
    val kind: Int

    /**
     * Its type depends on the path: a ConfigListener for onNext and onError, a TypeActivity for
     * applyResult, a RecyclerView for onResult(Message), and a WeakReference to ChatDetails from
     * the chat constructor.
     */
    var primary: Any? = null
    /**
     * Its type depends on the path: an AttendanceFragment for the Rx callbacks, the type string
     * for applyResult, a MessageDetailActivity for the message callbacks, a Context for
     * sendHeaderRequest, and a WeakReference to ChatListener from the chat constructor.
     */
    @JvmField var secondary: Any? = null

    /** Kind 29 (FilesPaMain's request client): the screen's context and its UserPreferences. */
    var context: Any? = null
    var userPreference: Any? = null

    /** Kind 1 (library controller): the screen it works for, the same object as [primary]. */
    val view: Any?
        get() = primary

    /**
     * Stores the arguments in order: first goes to primary and second goes to secondary.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    /**
     * Reverses the slot order: first goes to secondary and second goes to primary. The flag is not
     * stored; it only tells this overload apart from the three-argument one.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = first
        this.primary = second
    }

    /**
     * Leaves both slots null, so any path that casts them to a non-null type throws. The flag is
     * not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Holds both objects through weak references, so this handler does not keep the chat screen or
     * its listener reachable.
     */
    constructor(details: ChatDetails, listener: ChatListener) {
        this.kind = 2
        primary = WeakReference(details)
        secondary = WeakReference(listener)
    }

    /**
     * For any kind except 3, it first gives the listener a null config if the fragment view
     * exists. It then logs the error under the fragment's tag and shows a generic message. For a
     * retrofit HttpException it also logs the status, and a 401 restarts the screen.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            3 -> return
            else -> {
                val presenter = secondary as AttendanceFragment
                // A null config tells the listener that loading ended without data. It is only
                // sent while the fragment's view exists.
                if (presenter.view as DetailView? != null) {
                    (primary as ConfigListener).onConfigReceived(null)
                }
                val tag = presenter.tag as String?
                StringHelper.logError(e, StringBuilder(), "", tag)
                val view = presenter.view as DetailView?
                if (view != null) {
                    (view as PublicationDetails).showError("Error en cargar los datos.")
                    // Only HTTP failures carry a status code. Network or parse failures stop after
                    // the generic message above.
                    if (e is retrofit2.HttpException) {
                        when (e.code()) {
                            400 -> Log.d(tag, "onError: BAD REQUEST")
                            // After logging, an expired or missing authorization restarts the
                            // details screen.
                            401 -> {
                                Log.d(tag, "onError: NOT AUTHORIZED")
                                ((presenter.view as DetailView?) as PublicationDetails).restart()
                            }
                            403 -> Log.d(tag, "onError: FORBIDDEN")
                            404 -> Log.d(tag, "onError: NOT FOUND")
                            500 -> Log.d(tag, "onError: INTERNAL SERVER ERROR")
                            502 -> Log.d(tag, "onError: BAD GATEWAY")
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses the progress dialog before logging, so a failed load does not leave the spinner on
     * screen.
     */
    override fun onError(message: String) {
        (secondary as MessageDetailActivity).progressDialog.dismiss()
        Log.e("MessageDetail", message)
    }

    /**
     * Delegates to applyResult, which ignores extra.
     */
    override fun onResult(result: Any?, extra: Any?) = applyResult(result, extra)

    /**
     * Writes the type string from secondary, the person id from the activity's current motive and
     * the chosen motive's id into the activity's own launching intent. It then returns that intent
     * as the result and closes the screen.
     */
    fun applyResult(value: Any?, extra: Any?) {
        val motive = value as TypeMotive
        val typeActivity = primary as TypeActivity
        val data = typeActivity.intent
        data.putExtra("type", secondary as String?)
        data.putExtra("idPer", typeActivity.typeMotive.idPer)
        data.putExtra("idMotive", motive.idMotive)
        // -1 is Activity.RESULT_OK, so the caller's result handler sees success together with the
        // three extras.
        typeActivity.setResult(-1, data)
        typeActivity.finish()
    }

    /**
     * Casting the emission to ConfigResponse throws for any other type. A response that arrives
     * after the fragment's view is gone is dropped.
     */
    override fun onNext(o: Any) {
        val response = o as ConfigResponse
        if ((secondary as AttendanceFragment).view as DetailView? != null) {
            (primary as ConfigListener).onConfigReceived(response)
        }
    }

    override fun onUnauthorized() {
        DialogHelper.dismiss(secondary as MessageDetailActivity)
    }

    /**
     * Fills the screen in this order: header fields, body, readers or recipients, attachments,
     * cloud files, then the notified mark, the read mark, the date label and the avatar.
     */
    override fun onResult(message: Message) {
        val activity = secondary as MessageDetailActivity
        activity.progressDialog.dismiss()
        // The message's send date is overwritten with the activity's value, which is also what the
        // date label below parses.
        message.fecEnv = activity.sendDate
        activity.senderDetail = message.detDe
        activity.subject = message.asu
        // Only type "G" takes the sender email and recipients from the message; for other types
        // the recipients view is hidden further down.
        if (activity.messageType.equals("G")) {
            activity.senderEmail = message.corDe
            activity.recipients = message.detPara
        }
        activity.groupCode = message.agr
        activity.body = message.men
        activity.subjectView.text = activity.subject
        activity.recipientsView.text = activity.recipients
        activity.senderView.text = activity.senderDetail
        // A body that is empty or only whitespace hides the content area instead of loading an
        // empty page.
        if (!activity.body.trim().isEmpty()) {
            activity.webView.settings.javaScriptEnabled = true
            activity.webView.settings.javaScriptCanOpenWindowsAutomatically = false
            activity.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            activity.webView.settings.pluginState = WebSettings.PluginState.OFF
            activity.webView.scrollBarStyle = 0
            activity.webView.settings.allowFileAccess = false
            val value = TypedValue()
            activity.theme.resolveAttribute(R.attr.mainTextPrimary, value, true)
            activity.webView.settings.defaultTextEncodingName = "utf-8"
            // The body is wrapped in a style block and a container div. The CSS shrinks images and
            // tables to the width and colours the text with the theme's mainTextPrimary. The
            // school base URL lets relative links and images in the body resolve.
            activity.webView.loadDataWithBaseURL(
                activity.schoolConfig.baseUrl,
                StringHelper.appendAll(
                    StringBuilder("<style>img{display: inline;height: auto !important;max-width: 100% !important;}table{display: inline;height: auto !important;max-width: 100% !important;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; color:")
                        .append(MessageUtils.getColorHex(activity, R.attr.mainTextPrimary))
                        .append("; padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; width: 100% !important; height: auto !important;}</style> <div class=\"video-container\">"),
                    activity.body, "</div>"
                ), "text/html", "utf-8", null
            )
            activity.webView.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            activity.webView.webChromeClient = WebChromeClient()
            activity.contentLayout.addView(activity.webView, params)
            activity.contentLayout.visibility = View.VISIBLE
        } else {
            activity.contentLayout.visibility = View.GONE
        }
        // For types other than "G", the readers button is shown and a request for who has read the
        // message is posted, keyed by group code. MessageSeenCallback handles both success and
        // error and routes them to CallbackDispatcher kind 17.
        if (activity.messageType.equals("G")) {
            activity.readersButton.visibility = View.GONE
            activity.recipientsView.visibility = View.VISIBLE
        } else {
            activity.readersButton.visibility = View.VISIBLE
            activity.recipientsView.visibility = View.GONE
            val readersCallback = CallbackDispatcher(this, 17)
            val serverUrl = activity.serverUrl
            val personId = activity.personId
            val groupCode = activity.groupCode
            val token = activity.token
            val url = StringHelper.concat(serverUrl, "/WebMail/CorreoMobile/ListarMensajesLeidos")
            val json = JSONObject()
            try {
                json.put("Agr", groupCode)
                json.put("IdPerLog", personId)
                json.put("TK", token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("listUsersMessageSeen", url)
            val request: Request<*> = jsonRequest(
                url, json, MessageSeenCallback(readersCallback), MessageSeenCallback(readersCallback)
            )
            // The timeout is 30 s with up to 3 retries. A backoff multiplier of 0 keeps every
            // retry at 30000 ms.
            request.setRetryPolicy(DefaultRetryPolicy(30000, 3, 0.0f))
            CallbackHandler.getInstance(activity.applicationContext).add(request)
        }
        // The attachment list is shown and filled only when the message says it has attachments.
        if (message.isTieAdj) {
            activity.attachmentsView.visibility = View.VISIBLE
            for (file in message.objListCorArc) {
                activity.listAdapter.addFile(file, 0, false)
            }
        } else {
            activity.attachmentsView.visibility = View.GONE
        }
        val tieAdjClo = message.isTieAdjClo
        // The cloud file list is the RecyclerView held in primary, so this path needs an instance
        // built with it there.
        val cloudFilesView: View = primary as RecyclerView
        if (tieAdjClo) {
            cloudFilesView.visibility = View.VISIBLE
            // The list is cleared and fully refreshed first. Each file is then announced at its
            // new last index; for example, the third file is announced at index 2.
            activity.cloudFiles.clear()
            activity.cloudFilesAdapter.notifyDataSetChanged()
            for (cloudMessage in message.fileCloudMessages) {
                activity.cloudFiles.add(cloudMessage)
                activity.cloudFilesAdapter.notifyItemInserted(activity.cloudFiles.size - 1)
            }
        } else {
            cloudFilesView.visibility = View.GONE
        }
        // The notification event is marked as notified whether or not the message was unread.
        activity.eventDao.markNotified(message.idCor, "_MENSAJE")
        // Marking as read happens only for unread messages when the activity allows it. The
        // message's notification is cleared first, and the token is sent both as MailMovilID and
        // as TK. MarkReadResponseListener passes the reply to DialogCallbacks kind 1.
        if (message.isNoLei && activity.canMarkRead) {
            MessageUtils.clearNotification(activity, message.idCor)
            val markReadCallback = DialogCallbacks(this, 1)
            val idCor = message.idCor
            val serverUrl = activity.serverUrl
            val personId = activity.personId
            val token = activity.token
            val userCode = activity.userCode
            val url = StringHelper.concat(serverUrl, "/WebMail/CorreoMobile/MarcarLeido")
            val json = JSONObject()
            try {
                json.put("IdCor", idCor)
                json.put("CodUsu", userCode)
                json.put("MailMovilID", token)
                json.put("IdPerLog", personId)
                json.put("TK", token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Log.d("setMessageSeen", url)
            val request: Request<*> = jsonRequest(
                url, json, MarkReadResponseListener(markReadCallback), MarkReadResponseListener(markReadCallback)
            )
            request.setRetryPolicy(DefaultRetryPolicy(30000, 3, 0.0f))
            CallbackHandler.getInstance(activity.applicationContext).add(request)
        }
        // The send date is parsed with a US-locale pattern and shown in long Spanish (Peru) form
        // with 12-hour time. A null or unparsable value is caught and leaves the label unchanged.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        try {
            val time = format.parse(activity.sendDate)!!.time
            val displayFormat: DateFormat = SimpleDateFormat(
                "EEEE, dd 'de' MMMM 'del' yyyy 'a las' hh:mm a",
                Locale("es", "PE")
            )
            val date = Date(time)
            activity.dateView.text = MessageUtils.capitalize(displayFormat.format(date))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Before the avatar is built, double spaces in the sender text are collapsed and commas
        // are removed. For example, "A,  B" becomes "A, B" and then "A B".
        activity.avatarView.setImageBitmap(
            MessageUtils.createAvatar(
                activity.applicationContext,
                activity.senderDetail.replace(Regex(" {2}"), " ").replace(",", "")
            )
        )
    }

    /**
     * Disposal and completion are not tracked; only onNext and onError act.
     */
    override fun onSubscribe(disposable: Disposable) {}

    override fun onComplete() {}

    /**
     * Needs a Context in secondary. It builds the endpoint from the school URL stored in
     * pref_user, sends the material header, maps the reply with detailMapper and delivers it to a
     * MaterialObserver (kind 2) that holds this handler and the school details.
     */
    fun sendHeaderRequest(
        codigoAgrupamiento: String?,
        nombreMaterial: String?,
        idGrado: String?,
        idCurso: String?,
        idMaterial: String?,
        maq: String,
        idPersona: String?,
        idColegio: String?,
        descripcionColegio: String?
    ) {
        val context = secondary as Context
        val prefs = context.getSharedPreferences("pref_user", 0)
        // This fallback base is kept when the preferences are missing or the stored URL is at most
        // one character long.
        var baseUrl = "https://google.com/"
        if (prefs != null) {
            val storedUrl: String = if (prefs.getString("urlSchool2", "https://google.com/") != null) {
                CommonUtils.getString(prefs, "urlSchool2", "https://google.com/")
            } else {
                "https://google.com/"
            }
            if (storedUrl.length > 1) {
                // A trailing slash is added only when the stored URL does not already end with
                // one.
                baseUrl = if (!CommonUtils.lastCharsEqual(storedUrl, 1, "/")) storedUrl + "/" else storedUrl
            }
        }
        val url = StringHelper.concat(baseUrl, "/Biblioteca/BibliotecaListado/MultimediaMaterialMobile")
        // The person id is empty when the preferences are missing, and getString's default also
        // gives an empty string when the key is absent.
        val idPeople: String? = if (prefs == null) {
            ""
        } else {
            prefs.getString("idPeople", "")
        }
        val fileHeader =
            MaterialFileHeader(codigoAgrupamiento, nombreMaterial, idGrado, idCurso, idMaterial, idPeople, maq)
        Log.d("header", fileHeader.toString())
        // The call and the concatMap run on the IO scheduler, and the observer receives the
        // results on the main thread.
        ApiClient.getService(context).getMultimediaMaterial(url, fileHeader).concatMap(RequestMapper.detailMapper).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MaterialObserver(this, idPersona, codigoAgrupamiento, idColegio, descripcionColegio, 2))
    }
}
