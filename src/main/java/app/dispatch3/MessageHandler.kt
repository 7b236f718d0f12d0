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
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import app.ui4.CommonUtils
import detail.MessageDetailListener
import io.reactivex.rxjava3.core.Observer
import listeners.FileChangeListener
import mail.DialogHelper
import mail.MarkReadResponseListener
import mail.ReadersResponseListener
import materials.MaterialObserver
import app.base.TypeMotive
import app.core3.ApiClient
import network.VolleyQueue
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
import publications.PublicationPresenter
import publications.PublicationView
import reading.MarkReadCallback
import strings.StringHelper
import ui.MessageUtils

/**
 * Shared callback and helper object: [kind] selects the role it plays and what
 * [primary] and [secondary] hold.
 */
class MessageHandler : FileChangeListener, C1.t, H7.n_2,
    M7.F_2, Id.g_2, com.bumptech.glide.load.data.d_2,
    Id.l_2, MessageDetailListener,
    P7.j_2, I.c_2, H3.l_2, Observer<Any>, W6.c_2 {
    val kind: Int

    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = first
        this.primary = second
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(binder: IBinder) {
        this.kind = 7
        val descriptor = binder.interfaceDescriptor
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            this.primary = Messenger(binder)
            this.secondary = null
        } else if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = G5.h_2(binder)
            this.primary = null
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + descriptor)
            throw RemoteException()
        }
    }

    constructor(details: ChatDetails, listener: ChatListener) {
        this.kind = 2
        primary = WeakReference(details)
        secondary = WeakReference(listener)
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = a3.b_2(database, 6)
        a3.h_2(database, 20)
    }

    constructor(provider: q7.o_2) {
        this.kind = 9
        this.primary = provider
        this.secondary = AtomicReference<Any?>()
        provider.a(A.h_2(this, 26))
    }

    constructor(query: R7.g_2) {
        this.kind = 21
        primary = query
        secondary = query.b.e
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                primary = K3.c_2(null)
                secondary = HashMap<Any?, Any?>()
            }
            15 -> {
                primary = d4.j_2(1000L)
                secondary = e4.d_2.a(10, f4.B_2(6))
            }
            else -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
        }
    }

    constructor(processor: S2.e_2, workTaskExecutor: a3.i_2) {
        this.kind = 23
        primary = processor
        secondary = workTaskExecutor
    }

    constructor(z: Boolean, excludedIds: List<*>, path: M7.g_2) {
        this.kind = 18
        primary = excludedIds
        secondary = path
    }

    override fun onError(e: Throwable) {
        when (kind) {
            3 -> return
            else -> {
                val presenter = secondary as PublicationPresenter
                if (presenter.view as PublicationView? != null) {
                    (primary as ConfigListener).onConfigReceived(null)
                }
                val tag = presenter.tag as String?
                StringHelper.logError(e, StringBuilder(), "", tag)
                val view = presenter.view as PublicationView?
                if (view != null) {
                    (view as PublicationDetails).showError("Error en cargar los datos.")
                    if (e is Id.o_2) {
                        when (e.a) {
                            400 -> Log.d(tag, "onError: BAD REQUEST")
                            401 -> {
                                Log.d(tag, "onError: NOT AUTHORIZED")
                                ((presenter.view as PublicationView?) as PublicationDetails).onSessionExpired()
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

    override fun onError(message: String) {
        (secondary as MessageDetailActivity).progressDialog.dismiss()
        Log.e("MessageDetail", message)
    }

    override fun applyResult(value: Any?, extra: Any?) {
        val r1 = value as TypeMotive
        val typeActivity = primary as TypeActivity
        val data = typeActivity.intent
        data.putExtra("type", secondary as String?)
        data.putExtra("idPer", typeActivity.typeMotive.idPer)
        data.putExtra("idMotive", r1.idMotive)
        typeActivity.setResult(-1, data)
        typeActivity.finish()
    }

    override fun B(e: Throwable) {
        when (kind) {
            19 -> {
                val outputTargets = (primary as N.k).f
                if (outputTargets == 2 && e is CancellationException) {
                    da.a_2.g("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    da.a_2.L(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + d7.b_2.o(
                            outputTargets
                        ), e
                    )
                }
            }
            else -> throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", e)
        }
    }

    override fun F(): Type {
        return primary as Type
    }

    override fun M(call: Id.z_2): Any {
        val executor = secondary as Executor?
        return if (executor != null) Id.m_2(executor, call) else call
    }

    override fun N(o: Any) {
        val response = o as ConfigResponse
        if ((secondary as PublicationPresenter).view as PublicationView? != null) {
            (primary as ConfigListener).onConfigReceived(response)
        }
    }

    override fun dismissDialog() {
        DialogHelper.dismiss(secondary as MessageDetailActivity)
    }

    override fun b(listener: MessageHandler, forceRefresh: Boolean) {
        val provider = (secondary as AtomicReference<*>).get() as p7.a_2?
        if (provider != null) {
            (provider as FirebaseAuth).a(forceRefresh).addOnSuccessListener(I7.b_2(listener, 1))
                .addOnFailureListener(I7.c_2(listener, 1))
        } else {
            listener.enqueueTask(null)
        }
    }

    override fun c(data: Any?, file: File, options: H3.i_2): Boolean {
        val bitmap: Bitmap = ((data as J3.v_2).get() as BitmapDrawable).bitmap
        val pool = primary as K3.a_2
        val resource = Q3.d_2(pool, bitmap)
        return (secondary as Q3.b_2).c(resource, file, options)
    }

    override fun d(listener: H7.d_2) {
        (primary as H7.n_2).d(listener)
    }

    override fun e(exception: Exception) {
        val generator = secondary as J3.z_2
        val loadData = primary as N3.s_2
        val current = generator.f
        if (current != null && current === loadData) {
            val callback = generator.b
            val originalKey = generator.X
            val fetcher = loadData.c
            callback.a(originalKey, exception, fetcher, fetcher.dataSource)
        }
    }

    override fun f(view: View, insets: C1.s0_2): C1.s0_2 {
        val initialPadding = secondary as D6.H_2
        val leftPadding: Int = initialPadding.a
        val behavior = primary as A.j_2
        val impl: C1.q0_2 = insets.a
        val navigationInsets = impl.f(7)
        val tappableElementInsets = impl.f(32)
        val sheetBehavior = behavior.c as BottomSheetBehavior<*>
        sheetBehavior.n0 = navigationInsets.b
        val isRtl = D6.D_2.g(view)
        var paddingBottom: Int = view.paddingBottom
        var paddingLeft: Int = view.paddingLeft
        var paddingRight: Int = view.paddingRight
        val shouldPadBottom: Boolean = sheetBehavior.f0
        if (shouldPadBottom) {
            sheetBehavior.m0 = insets.a()
            paddingBottom = sheetBehavior.m0 + initialPadding.c
        }
        val bottomPadding: Int = initialPadding.b
        val shouldPadLeft: Boolean = sheetBehavior.g0
        if (shouldPadLeft) {
            paddingLeft = (if (isRtl) bottomPadding else leftPadding) + navigationInsets.a
        }
        val shouldPadRight: Boolean = sheetBehavior.h0
        if (shouldPadRight) {
            paddingRight = (if (!isRtl) bottomPadding else leftPadding) + navigationInsets.c
        }
        val originalLeftMargin: ViewGroup.MarginLayoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        var shouldUpdateLayoutParams = false
        val shouldApplyLeftMargin: Boolean = sheetBehavior.j0
        if (shouldApplyLeftMargin && originalLeftMargin.leftMargin != navigationInsets.a) {
            originalLeftMargin.leftMargin = navigationInsets.a
            shouldUpdateLayoutParams = true
        }
        val shouldApplyRightMargin: Boolean = sheetBehavior.k0
        if (shouldApplyRightMargin && originalLeftMargin.rightMargin != navigationInsets.c) {
            originalLeftMargin.rightMargin = navigationInsets.c
            shouldUpdateLayoutParams = true
        }
        val shouldApplyTopMargin: Boolean = sheetBehavior.l0
        if (shouldApplyTopMargin && originalLeftMargin.topMargin != navigationInsets.b) {
            originalLeftMargin.topMargin = navigationInsets.b
            shouldUpdateLayoutParams = true
        }
        if (shouldUpdateLayoutParams) {
            view.layoutParams = originalLeftMargin
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val shouldPadGestures: Boolean = behavior.b
        if (shouldPadGestures) {
            sheetBehavior.d0 = tappableElementInsets.d
        }
        if (shouldPadBottom || shouldPadGestures) {
            sheetBehavior.Q()
        }
        return insets
    }

    override fun onMessageLoaded(message: Message) {
        val activity = secondary as MessageDetailActivity
        activity.progressDialog.dismiss()
        message.fecEnv = activity.sendDate
        activity.senderDetail = message.detDe
        activity.subject = message.asu
        if (activity.messageType.equals("G")) {
            activity.senderEmail = message.corDe
        }
        activity.groupCode = message.agr
        activity.body = message.men
        activity.subjectView.text = activity.subject
        activity.recipientsView.text = activity.recipients
        activity.senderView.text = activity.senderDetail
        if (!activity.body.trim().isEmpty()) {
            activity.webView.settings.javaScriptEnabled = true
            activity.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            activity.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            activity.webView.settings.pluginState = WebSettings.PluginState.ON
            activity.webView.scrollBarStyle = 0
            activity.webView.settings.allowFileAccess = true
            val value = TypedValue()
            activity.theme.resolveAttribute(2130969931, value, true)
            activity.webView.settings.defaultTextEncodingName = "utf-8"
            activity.webView.loadDataWithBaseURL(
                activity.schoolConfig.baseUrl,
                StringHelper.appendAll(
                    StringBuilder("<style>img{display: inline;height: auto !important;max-width: 100% !important;}table{display: inline;height: auto !important;max-width: 100% !important;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; color:")
                        .append(MessageUtils.getColorHex(activity, 2130969931))
                        .append("; padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; width: 100% !important; height: auto !important;}</style> <div class=\"video-container\">"),
                    activity.body, "</div>"
                ), "text/html", "utf-8", null
            )
            activity.webView.setBackgroundColor(activity.resources.getColor(android.R.color.transparent))
            val params = ViewGroup.LayoutParams(-1, -2)
            activity.webView.webChromeClient = WebChromeClient()
            activity.contentLayout.addView(activity.webView, params)
            activity.contentLayout.visibility = 0
        } else {
            activity.contentLayout.visibility = 8
        }
        if (activity.messageType.equals("G")) {
            activity.recipients = d7.b_2.m(activity)
            activity.readersButton.visibility = 8
            activity.recipientsView.visibility = 0
        } else {
            activity.readersButton.visibility = 0
            activity.recipientsView.visibility = 8
            val readersCallback = ReadersCallback(this, 17)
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
            val request: x3.l_2 = y3.e_2(
                url, json, ReadersResponseListener(readersCallback), ReadersResponseListener(readersCallback)
            )
            request.setRetryPolicy(x3.e_2(0.0f, 30000, 3))
            VolleyQueue.getInstance(activity.applicationContext).add(request)
        }
        if (message.isTieAdj) {
            activity.attachmentsView.visibility = 0
            for (file in message.objListCorArc) {
                activity.attachmentAdapter.addFile(file, 0, false)
            }
        } else {
            activity.attachmentsView.visibility = 8
        }
        val tieAdjClo = message.isTieAdjClo
        val cloudFilesView: View = primary as RecyclerView
        if (tieAdjClo) {
            cloudFilesView.visibility = 0
            activity.cloudFiles.clear()
            activity.cloudFilesAdapter.notifyDataSetChanged()
            for (cloudMessage in message.fileCloudMessages) {
                activity.cloudFiles.add(cloudMessage)
                activity.cloudFilesAdapter.notifyItemInserted(activity.cloudFiles.size - 1)
            }
        } else {
            cloudFilesView.visibility = 8
        }
        activity.notificationHelper.cancel(message.idCor, "_MENSAJE")
        if (message.isNoLei && activity.canMarkRead) {
            MessageUtils.clearNotification(activity, message.idCor)
            val markReadCallback = MarkReadCallback(this, 1)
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
            val request: x3.l_2 = y3.e_2(
                url, json, MarkReadResponseListener(markReadCallback), MarkReadResponseListener(markReadCallback)
            )
            request.setRetryPolicy(x3.e_2(0.0f, 30000, 3))
            VolleyQueue.getInstance(activity.applicationContext).add(request)
        }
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
        activity.avatarView.setImageBitmap(
            MessageUtils.createAvatar(
                activity.applicationContext,
                activity.senderDetail.replace(Regex(" {2}"), " ").replace(",", "")
            )
        )
    }

    override fun h(data: Any?) {
        val generator = secondary as J3.z_2
        val loadData = primary as N3.s_2
        val current = generator.f
        if (current != null && current === loadData) {
            val diskCacheStrategy = generator.a.p
            if (data != null && diskCacheStrategy.a(loadData.c.dataSource)) {
                generator.e = data
                generator.b.r(2)
            } else {
                val callback = generator.b
                val sourceKey = loadData.a
                val fetcher = loadData.c
                callback.c(sourceKey, data, fetcher, fetcher.dataSource, generator.X)
            }
        }
    }

    override fun i(o: Any?): Boolean {
        val record = o as M7.G_2
        val writeId = record.a
        if (!(primary as List<*>).contains(writeId)) {
            val recordPath = record.b
            val path = secondary as M7.g_2
            if (recordPath.h(path) || path.h(recordPath)) {
                return true
            }
        }
        return false
    }

    override fun j(listener: H7.c_2) {
        (secondary as H7.g_2).h(this)
        (primary as H7.n_2).j(listener)
    }

    fun containsId(l: Long): Boolean {
        val changes = (secondary as a3.c_2).b as ArrayList<*>
        val size = changes.size
        var i = 0
        var found: Any?
        while (true) {
            if (i >= size) {
                found = null
                break
            }
            found = changes[i]
            if (da.a_2.m((found as F0.l_2).a, l)) {
                break
            }
            i++
        }
        val match = found as F0.l_2?
        return match?.h ?: false
    }

    fun collectSortedNodes(
        values: ArrayList<Any?>,
        index: Int,
        nodes: ArrayList<*>,
        extractor: List<*>,
        snap: U7.m_2
    ) {
        val sortedNodes = ArrayList<R7.b_2>()
        for (change in nodes as ArrayList<R7.b_2>) {
            if (w.n_2.a(change.a, index)) {
                sortedNodes.add(change)
            }
        }
        Collections.sort(sortedNodes, R7.e_2(this))
        for (sortedNode in sortedNodes) {
            for (registration in extractor as List<M7.f_2>) {
                if (registration.g(index)) {
                    val withPrevName: R7.b_2
                    if (!w.n_2.a(sortedNode.a, 5) && !w.n_2.a(sortedNode.a, 1)) {
                        val node = sortedNode.b.a
                        val keyIndex = U7.n_2.a
                        val snapIndex = snap.c
                        if (!snapIndex.equals(keyIndex) && !snapIndex.equals(secondary as U7.l_2?)) {
                            throw IllegalArgumentException("Index not available in IndexedNode!")
                        }
                        snap.a()
                        val useFallback = com.google.android.gms.common.internal.Objects.equal(snap.b, U7.m_2.d)
                        val childKey = sortedNode.d
                        val prevName: U7.c_2?
                        if (useFallback) {
                            prevName = snap.a.u(childKey)
                        } else {
                            val indexed = snap.b
                            val entry = U7.q_2(childKey, node)
                            val predecessor = indexed.a.i(entry) as U7.q_2?
                            prevName = predecessor?.a
                        }
                        withPrevName = R7.b_2(sortedNode.a, sortedNode.b, sortedNode.d, prevName, sortedNode.c)
                    } else {
                        withPrevName = sortedNode
                    }
                    values.add(registration.b(withPrevName, primary as R7.g_2))
                }
            }
        }
    }

    override fun m(disposable: u9.b_2) {}

    override fun n() {}

    fun pollFromBucket(key: K3.g_2): Any? {
        val keyToEntry = secondary as HashMap<K3.g_2, K3.c_2>
        var entry: K3.c_2? = keyToEntry[key]
        if (entry == null) {
            entry = K3.c_2(key)
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        val previous = entry.d
        previous.c = entry.c
        entry.c.d = previous
        val head = primary as K3.c_2
        entry.d = head
        entry.c = head.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        var size: Int = values?.size ?: 0
        val result: Any?
        if (size > 0) {
            size--
            result = entry.b.removeAt(size)
        } else {
            result = null
        }
        return result
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            19 -> {
                val imageProxy = o as N.l_2
                val node = (secondary as Kb.g_2).b as O.f_2
                if (node.g.get()) {
                    imageProxy.close()
                } else {
                    val task = A2.y_2(18, node, imageProxy)
                    node.b(task, Bb.a_2(imageProxy, 24))
                }
            }
            else -> {
                S2.t.l("Unexpected result from SurfaceRequest. Surface was provided twice.", (o as D.i_2).a != 3)
                da.a_2.g("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                (primary as SurfaceTexture).release()
                val implementation = (secondary as T.r_2).a
                if (implementation.j != null) {
                    implementation.j = null
                }
            }
        }
    }

    fun snapshotValues(): LinkedHashSet<Any?> {
        synchronized(primary!!) {
            return LinkedHashSet<Any?>((secondary as LinkedHashMap<*, *>).values)
        }
    }

    fun computeKeyHash(f: H3.f_2): String {
        var hash: String?
        synchronized(primary as d4.j_2) {
            hash = (primary as d4.j_2).c(f) as String?
        }
        if (hash == null) {
            val container = (secondary as R2.s_2).f() as L3.g_2
            try {
                f.a(container.a)
                val digest = container.a.digest()
                val buffer = d4.n_2.b
                synchronized(buffer) {
                    for (i in digest.indices) {
                        val value = digest[i].toInt()
                        val position = i * 2
                        val hexChars = d4.n_2.a
                        buffer[position] = hexChars[(value and 0xff) ushr 4]
                        buffer[position + 1] = hexChars[value and 0xf]
                    }
                    hash = String(buffer)
                }
            } finally {
                (secondary as R2.s_2).t(container)
            }
        }
        synchronized(primary as d4.j_2) {
            (primary as d4.j_2).h(f, hash)
            return hash!!
        }
    }

    fun getDistinctTags(id: String?): ArrayList<String?> {
        val query = A2.t.o(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.l(1, id)
        val database: WorkDatabase = primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = database.m(query)
        val list: ArrayList<String?>
        try {
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.G()
        }
        return list
    }

    override fun s(options: H3.i_2): Int {
        return 2
    }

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
        var baseUrl = "https://google.com/"
        if (prefs != null) {
            val storedUrl: String = if (prefs.getString("urlSchool2", "https://google.com/") != null) {
                CommonUtils.getString(prefs, "urlSchool2", "https://google.com/")
            } else {
                "https://google.com/"
            }
            if (storedUrl.length > 1) {
                baseUrl = if (!CommonUtils.lastCharsEqual(storedUrl, 1, "/")) storedUrl + "/" else storedUrl
            }
        }
        val url = StringHelper.concat(baseUrl, "/Biblioteca/BibliotecaListado/MultimediaMaterialMobile")
        val idPeople: String? = if (prefs == null) {
            ""
        } else {
            prefs.getString("idPeople", "")
        }
        val fileHeader =
            MaterialFileHeader(codigoAgrupamiento, nombreMaterial, idGrado, idCurso, idMaterial, idPeople, maq)
        Log.d("header", fileHeader.toString())
        ApiClient.getService(context).getMultimediaMaterial(url, fileHeader).b(Ac.f_2.d).h(I9.e_2.b)
            .f(t9.b_2.a())
            .a(MaterialObserver(this, idPersona, codigoAgrupamiento, idColegio, descripcionColegio, 2))
    }

    override fun toString(): String {
        return when (kind) {
            12 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as K3.c_2
                var entry = head.c
                var hasEntries = false
                while (!entry.equals(head)) {
                    builder.append('{')
                    builder.append(entry.a)
                    builder.append(':')
                    val values = entry.b
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    entry = entry.c
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }

            else -> super.toString()
        }
    }

    @Throws(D.V_2::class)
    fun addCameras(cameraFactory: M7.C_2) {
        synchronized(primary!!) {
            try {
                for (cameraId in LinkedHashSet(cameraFactory.h as ArrayList<String>)) {
                    da.a_2.g("CameraRepository", "Added camera: $cameraId")
                    (secondary as LinkedHashMap<String, Any?>).put(cameraId, cameraFactory.i(cameraId))
                }
            } catch (e: D.r_2) {
                throw D.V_2(e)
            }
        }
    }

    fun enqueueTask(url: String?) {
        val task = M7.d_2(secondary as K7.a_2, url, 0)
        (primary as P7.b_2).execute(task)
    }

    fun addToBucket(key: K3.g_2, value: Any?) {
        val keyToEntry = secondary as HashMap<K3.g_2, K3.c_2>
        var entry: K3.c_2? = keyToEntry[key]
        if (entry == null) {
            entry = K3.c_2(key)
            entry.d = entry
            val head = primary as K3.c_2
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            keyToEntry[key] = entry
        } else {
            key.a()
        }
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    fun evictOldest(): Any? {
        val head = primary as K3.c_2
        var last = head.d
        while (true) {
            if (last.equals(head)) {
                return null
            }
            var removed: Any? = null
            val values = last.b
            var size: Int = values?.size ?: 0
            if (size > 0) {
                size--
                removed = last.b.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            val keyToEntry = secondary as HashMap<K3.g_2, K3.c_2>
            val key = last.a
            keyToEntry.remove(key)
            key.a()
            last = last.d
        }
    }

    override fun y(o: Any?): Any? {
        val body = o as ResponseBody
        val reader: Reader = body.charStream()
        val jsonReader: JsonReader = (primary as Gson).newJsonReader(reader)
        val result: Any?
        try {
            result = (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            body.close()
        }
        return result
    }

    fun enqueueWorkSpec(workSpecId: S2.j_2, i: Int) {
        val runnable = b3.g_2(primary as S2.e_2, workSpecId, false, i)
        (secondary as a3.i_2).p(runnable)
    }

    override fun zza(): Any? {
        val context: Context = ((primary as Qc.h_2).b as N3.n_2).b
        val provided = (secondary as W6.c_2).zza()
        return V6.i_2(context, provided as V6.j_2)
    }
}
