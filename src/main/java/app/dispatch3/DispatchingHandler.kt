/*
 * One object fills several callback roles at once: data loading, database events, dialog results
 * and a provider. An integer `kind`, fixed at construction, picks the branch in
 * `onError(Throwable)` and `onDataLoaded`, while `target` and `payload` carry whatever objects
 * that role needs, and each constructor fills them differently. In `onDataLoaded`, kind 3 forwards
 * to the assistance screen; any other kind reads a step and an action string and either launches a
 * screen or posts a delivery request. `onError(String)`, `onClosed`, `onToggled`, `onMessage` and
 * `get` do not check `kind` and cast `payload` directly, so the handler must be built with the
 * payload type those methods expect.
 */
package app.dispatch3

import adapters2.ActionCallback
import adapters2.DocumentListFragment
import adapters2.ResponseMapper
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import app.api.CourseApi2
import app.callbacks.DataCallback
import app.core3.ApiClient
import app.core3.UserPreferences
import app.courses.notebook.AppComponents
import app.courses.notebook.AppContext
import app.database.DataEventListener
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DataSnapshot
import app.dialogs.DialogCallback
import app.handlers.CallbackHandler
import com.google.firebase.inject.Provider
import app.media.factory.ProtoListFactory
import app.model2.Tramite
import app.model2.TramiteStep
import app.model2.UploadedFile
import app.pool.ObjectPool
import schedulers.SchedulerProvider
import app.schedulers.Schedulers
import urls.UrlBuilder
import app.ui4.CommonUtils
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.ExpHeader
import pe.telbevio.modules.partsTable.PartsTableDetails
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation
import pe.telbevio.modules.publication.details.PublicationDetails
import layout.NodeSet
import layout.TreeNode

// One class serving many small callbacks; `kind` selects the behaviour, `target` and `payload` hold its state.
class DispatchingHandler : DataCallback,
                           DataEventListener,
                           DialogCallback,
                           Provider<Any> {

    /**
     * Set once by every constructor; the two-list constructor fixes it at 27 and the view
     * constructor at 29.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Also copies the payload into `app` and the target into `service`. Property initializers run
     * before a secondary constructor's body, so their null defaults do not overwrite these
     * assignments.
     */
    constructor(kind: Int, payload: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
        app = payload
        service = target
    }

    /** Kind 9 (a screen's handler): the application (the payload) and the service (the target). */
    @JvmField
    var app: Any? = null

    @JvmField
    var service: Any? = null

    /** The application or context the handler was made with (the payload). */
    val context: Any? get() = payload

    /**
     * The hash list must be exactly one longer than the post list: for example, 3 hashes need 2
     * posts, and any other pair of sizes throws before a field is set.
     */
    constructor(posts: List<*>, hashes: List<*>) {
        this.kind = 27
        if (posts.size != hashes.size - 1) {
            throw IllegalArgumentException("Number of posts need to be n-1 for n hashes in CompoundHash")
        }
        this.target = posts
        this.payload = hashes
    }

    /**
     * Only `target` is set; `payload` stays null.
     */
    constructor(view: View) {
        this.kind = 29
        this.target = view
    }

    /** Kind 14 (MultiTypeDispatcher's pending and lookahead sets): the nodes waiting for a pass. */
    @JvmField
    val nodes = NodeSet()

    /** Kind 14: queues a node for the next pass; false when it was queued already. */
    fun add(node: TreeNode): Boolean = nodes.add(node)

    /**
     * Kind 6 gets a fresh LiveData and map, and kind 28 gets a list factory and a pool; every
     * other kind leaves both fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.target = MutableLiveData<Any>()
                this.payload = HashMap<Any, Any>()
            }

            28 -> {
                this.target = ProtoListFactory(13)
                this.payload = ObjectPool()
            }
        }
    }

    /**
     * Only kind 3 forwards the error; all other kinds drop it.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            3 -> (target as RegisterAssistanceManual).onError(e)
            else -> {}
        }
    }

    /**
     * The message is appended straight after the fixed text. The details screen must have its
     * binding set, or the `!!` throws.
     */
    override fun onError(message: String) {
        val details = payload as PublicationDetails
        details.dismissDialog()
        details.showSnackbar(
            details.binding!!.root as RelativeLayout,
            "No se pudo registrar su asistencia en la clase seleccionada." + message,
        )
    }

    override fun onDataLoaded(first: Any?, second: Any?) {
        when (kind) {
            3 -> {
                // For kind 3 the first list comes from `payload` and the second from the
                // callback's `second` argument; `first` is ignored.
                val list = second as ArrayList<*>
                (target as RegisterAssistanceManual).onDataLoaded(payload as ArrayList<*>, list)
            }

            else -> {
                // Any kind other than 3 lands here, and a wrong type in any of these four casts
                // throws ClassCastException.
                val step = first as TramiteStep
                val action = second as String
                val tramite = payload as Tramite
                val handler = target as CallbackHandler
                val fragment = handler.target as DocumentListFragment

                // Action strings other than the three below do nothing.
                when (action) {
                    "_INSCRIPTION" -> {
                        val context = (fragment.binding.root as RelativeLayout).context
                        val intent = Intent(context, PartsTableDetails::class.java)
                        val idExp = tramite.idExp
                        // A missing id is sent as an empty string rather than omitted.
                        intent.putExtra("IdExp", idExp ?: "")
                        val idExpFlu = step.idExpFlu
                        intent.putExtra("IdExpFlu", idExpFlu ?: "")
                        // The parts-table screen goes through the fragment's file launcher, while
                        // the pending-regulation branch uses the folder launcher.
                        fragment.pickFileLauncher.launch(intent)
                    }

                    "_PENDING_REG" -> {
                        val context = (fragment.binding.root as RelativeLayout).context
                        val intent = Intent(context, PartsTablePendingRegulation::class.java)
                        val idExp = tramite.idExp
                        intent.putExtra("IdExp", idExp ?: "")
                        val idExpFlu = step.idExpFlu
                        intent.putExtra("IdExpFlu", idExpFlu ?: "")
                        fragment.pickFolderLauncher.launch(intent)
                    }

                    "_DOWNLOAD" -> {
                        val filesFlow: Collection<*>? = step.filesFlow
                        // Only the first uploaded file of the step is delivered.
                        if (filesFlow != null && !filesFlow.isEmpty()) {
                            val files = step.filesFlow!!
                            val file: UploadedFile = files[0]

                            // The check keeps an already visible progress dialog from being shown
                            // a second time.
                            if (!fragment.progressDialog.isShowing) {
                                fragment.progressDialog.show()
                            }

                            val systemData = fragment.helper!!
                            // Joins the two device fields with a bar, giving a device string of
                            // the form `manufacturer|model`.
                            val maq = UrlBuilder.join(systemData.manufacturer, "|", systemData.model)
                            val controller = fragment.controller
                            val idExp = tramite.idExp ?: ""
                            // When the record has no entity type, `_VIRTUAL` is sent.
                            val tipEnt = tramite.tipEnt ?: "_VIRTUAL"
                            val rutEnc = file.rutEnc ?: ""
                            val nomArc = file.nomArc ?: ""

                            val context = controller.context
                            val session = UserPreferences(context)
                            val userId = session.userId
                            val idPerEnc = session.idPerEnc
                            val token = session.token
                            val header = ExpHeader(idExp, tipEnt, userId, maq, idPerEnc, token)
                            // User id, person id, token and base URL all come from the stored
                            // session.
                            val url = UrlBuilder.append(session.schoolUrl, "/MesaDePartes/MesaDePartes/Entregar_Expediente")

                            // The POST runs on the computation scheduler and its mapped result
                            // reaches `ActionCallback` on the main thread, together with the
                            // file's stored path and name.
                            ApiClient
                                .getNotificationService(context)
                                .post(url, header)
                                .map(ResponseMapper.CHECK_APPROVAL_C)
                                .subscribeOn(Schedulers.computation)
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribe(ActionCallback(controller, rutEnc, nomArc))
                        } else {
                            // A step with no files only writes a log line.
                            Log.d("info", "download")
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed before the screen is closed.
     */
    override fun onClosed() {
        val details = payload as PublicationDetails
        details.dismissDialog()
        CommonUtils.closeScreen(details)
    }

    /**
     * Database errors are ignored.
     */
    override fun onEvent(error: DatabaseError) {
    }

    /**
     * Builds the components from the API given by the provider in `payload` and the application
     * held by the `AppContext` in `target`.
     */
    override fun get(): Any {
        val api = (payload as Provider<*>).get() as CourseApi2
        return AppComponents(api, (target as AppContext).app)
    }

    override fun onMessage(snapshot: DataSnapshot) {
        val builder = StringBuilder()
        val details = payload as ChatDetails

        // Collects every child key except the current user's, each followed by a bar: for children
        // `a`, `me`, `b` with user `me`, the members string is `a|b|`.
        for (child in snapshot.children) {
            val reference = child.ref
            if (!details.session.user.equals(reference.key)) {
                builder.append(reference.key)
                builder.append("|")
            }
        }

        val title = "Chat de " + details.session.description
        val description = details.session.description
        val user = details.session.user
        val cod = details.user.cod
        val members = builder.toString()
        // `target` holds the string passed as the notification's second argument.
        details.sendNotification(title, target as String, "_GROUP", description, user, cod, members)
    }

    override fun onToggled(checked: Boolean) {
        val details = payload as PublicationDetails
        details.dismissDialog()
        val intent = Intent("android.intent.action.VIEW")
        // The URI stored in `target` is opened with a generic view intent after the dialog is
        // dismissed.
        intent.data = target as Uri?
        details.startActivity(intent)
    }

}
