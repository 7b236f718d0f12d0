/*
 * Routes many unrelated callback interfaces through one class. Each instance carries an integer
 * kind, fixed at construction, that selects a branch inside each overridden method, and a target
 * object that the branch casts to the type it needs: a fragment, adapter, ByteBuffer, parser pool
 * or deep-link manager. One instance is passed wherever any of these interfaces is expected, so
 * the kind passed at construction must match the branches of the methods that will actually be
 * called. In most methods an unlisted kind falls to the else branch and casts target to that
 * branch's type. Byte reads consume a shared ByteBuffer position, and list callbacks refresh
 * adapters before calling update(-1) on the fragment's helper.
 */
package app.callbacks3

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentManager
import analytics.ServiceRef
import api.Cancellable
import app.ui.callbacks.PublicationPageCallbackApi
import api.SubscriptionCallback
import appupdate.ListenerRegistry
import app.binders.ListBinder
import com.applandeo.materialcalendarview.EventDay
import androidx.camera.core.Preview.SurfaceProvider
import androidx.camera.core.SurfaceRequest
import app.ui2.ListFragment
import app.ui.click.ClickHandler
import comment.CommentTutItem
import app.attendance2.CommentsAdapter
import comments.CommentsObserver
import academic.files.AcademicFilesFragment
import common.BroadcastHelper
import dashboard.DashboardFragment
import debit.ui.DebitListFragment
import app.response.AttendanceFragment
import app.response.DetailView
import errors.AppException
import app.model2.ExpedientFile
import format.DateFormatter
import app.helper.AppHelper
import helpers.ContextHolder
import http.HttpError
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import listeners.FileChangeListener
import measurement.DeepLinkManager
import measurement.ResultSink
import app.core3.ApiClient
import app.calendar2.EmojiCallbackHolder
import app.core3.UserPreferences
import app.notes.ui.NotesView
import org.json.JSONException
import org.json.JSONObject
import pe.telbevio.R
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit
import pe.telbevio.modules.http.request.config.SchoolHeader
import pe.telbevio.modules.partsTable.PartsTableDetails
import pe.telbevio.modules.publication.details.PublicationDetails
import pe.telbevio.modules.reception.visitor.VisitingEntities
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity
import pe.telbevio.profile.family.debit.UrlCashPayment
import pe.telbevio.tools.constructors.Event
import pe.telbevio.tools.constructors.Events
import pe.telbevio.tools.constructors.children.ChildFamily
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic
import pe.telbevio.tools.constructors.publications.PublicationPage
import pe.telbevio.tools.constructors.publications.PublicationsType
import pe.telbevio.tools.constructors.publications.ResumePublicationChild
import playcore.ListenerRegistryProvider
import pool.PooledParser
import kotlin.reflect.KProperty
import app.calendar3.CalendarFragment
import app.calendar3.ChildProfileFragment
import publicationutils.PublicationHelper
import reader.CancelHandler
import reader.ReadException
import requests.RequestCallback
import responses.ResultResponse
import app.callback.ResultCallback3
import rx.Mapper
import rx.ValueConsumer
import search.QueryTextListener
import app.api.DirectoryApi
import app.network.callbacks.ApiRequests
import urls.UrlBuilder

/**
 * Shared callback implementation; [kind] selects the behaviour and [target] holds the object it works on.
 */
class CallbackDispatcher : FileChangeListener, CancelHandler, ValueConsumer, Observer<Any>, SurfaceProvider, QueryTextListener, ListenerRegistryProvider, Mapper, ActivityResultCallback<Any?>, Cancellable, SubscriptionCallback, PublicationPageCallbackApi, ResultSink, callbacks.Dismissable, app.listeners.PublicationsCallback {
    /**
     * Branch selector compared in each method's when. Values with no branch of their own take the
     * else branch, except in onListLoaded, where they throw.
     */
    @JvmField
    val kind: Int

    /**
     * Object every branch casts before use. A wrong type for the kind fails with
     * ClassCastException at the first cast. The (kind, flag) constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 10 gets an empty ArrayDeque, which recycle later fills as a parser pool. Every other
     * kind gets an asynchronous Handler on the main looper.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            // Zero is only the initial capacity; the deque grows as parsers are offered.
            10 -> ArrayDeque<Any>(0)
            else -> Handler.createAsync(Looper.getMainLooper())
        }
    }

    /**
     * Reader form used by read, skip, readUnsignedByte and readUnsignedShort. The byte order is
     * set on the caller's own buffer, so it stays changed after this call.
     */
    constructor(byteBuffer: ByteBuffer) {
        this.kind = 2
        this.target = byteBuffer
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * General form: the caller supplies both the object the kind's branches expect and the kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The flag is ignored and target stays null. getValue then throws, and toString for kind 28
     * reports the value as not initialized.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    private fun onMessage(message: String) {
    }

    /**
     * Kinds 1, 6, 5 and 18 have their own branches. Every other kind treats result as a payment
     * URL for a DebitListFragment.
     */
    override fun onResult(result: Any?, extra: Any?) {
        when (this.kind) {
            1 -> {
                val file = result as ExpedientFile
                val action = extra as String
                // The file is matched by nomArc equality, not identity. Only the first match is
                // removed. If nothing matches, the list and adapter are left untouched.
                if (action == "_DELETE") {
                    val found = (this.target as PartsTableDetails).fileList.find { it.nomArc == file.nomArc }
                    if (found != null) {
                        (this.target as PartsTableDetails).fileList.remove(found)
                        (this.target as PartsTableDetails).adapterFileUpload.notifyDataSetChanged()
                        return
                    }
                    return
                }
                // The progress dialog is shown only when hidden, so repeated taps don't stack show
                // calls. Null encoded or plain names are passed as empty strings.
                if (action == "_DOWNLOAD") {
                    if (!(this.target as PartsTableDetails).mProgress.isShowing) {
                        (this.target as PartsTableDetails).mProgress.show()
                    }
                    (this.target as PartsTableDetails).controller.downloadFile((this.target as PartsTableDetails).idExp, file.nomArcEnc ?: "", file.nomArc ?: "")
                    return
                }
                // Any action other than "_DELETE" and "_DOWNLOAD" is ignored.
                return
            }
            6 -> {
                // A null header leaves title null, and the title text is then cleared.
                val config = result as SchoolHeader?
                extra as String?
                val binding = (this.target as CommentStudentEdit).binding
                val title = config?.tit
                (binding.titleText as TextView).text = title
                return
            }
            5 -> {
                val comment = result as CommentTutItem
                extra as String
                val adapter = this.target as CommentsAdapter
                val studentData = adapter.studentData
                // Replaces the first comment whose numCom equals the incoming one. The whole
                // studentData is then reported to the adapter's listener with an empty extra. With
                // no match, the listener is not called.
                val size = studentData.comments.size
                for (index in 0 until size) {
                    if ((studentData.comments.get(index) as CommentTutItem).numCom == comment.numCom) {
                        studentData.comments[index] = comment
                        adapter.listener.onResult(studentData, "")
                        break
                    }
                }
                return
            }
            18 -> {
                val family = result as ChildFamily
                val intent = Intent(
                    (this.target as ListFragment).context,
                    UtilsChildActivity::class.java
                )
                // Pieces are joined with single spaces and only the ends are trimmed. With apApt
                // "Diaz", apMat null and name "Ana", the result is "Diaz  Ana", keeping the inner
                // double space.
                val fullName = ((family.apApt ?: "") + " " + (family.apMat ?: "") + " " + (family.name ?: "")).trim()
                intent.putExtra("idAluCicLec", family.idAluCicLec)
                intent.putExtra("codeAlu", family.code)
                intent.putExtra("name", fullName)
                (this.target as ListFragment).startActivity(intent)
                // activity!! throws if the fragment is no longer attached. The slide animations
                // apply to the transition just started.
                val activity = (this.target as ListFragment).activity!!
                activity.overridePendingTransition(
                    R.anim.slide_up,
                    R.anim.slide_down
                )
                return
            }
            else -> {
                // Any open progress dialog is dismissed before the URL is opened, so it doesn't
                // stay over the new screen.
                val url = result as String
                if ((this.target as DebitListFragment).progressDialog.isShowing) {
                    (this.target as DebitListFragment).progressDialog.dismiss()
                }
                Log.d("url", url)
                val intent2 = Intent((this.target as DebitListFragment).context, UrlCashPayment::class.java)
                intent2.putExtra("url", url)
                (this.target as DebitListFragment).startActivity(intent2)
                (this.target as DebitListFragment).activity!!.overridePendingTransition(
                    R.anim.slide_up,
                    R.anim.slide_down
                )
                return
            }
        }
    }

    /**
     * Kind 11 reloads visitors with the raw query, and query!! throws on null. Every other kind
     * filters an AcademicFilesFragment's students locally.
     */
    override fun onQueryChange(query: String?): Boolean {
        when (this.kind) {
            11 -> {
                (this.target as VisitingEntities).loadVisitors(1, query!!)
                return true
            }
            else -> {
                (this.target as AcademicFilesFragment).peopleList.clear()
                (this.target as AcademicFilesFragment).adapterFilesPs.notifyDataSetChanged()
                // The list is cleared and fully refreshed first. Each match is then appended with
                // an insert notice at its new last index. A null query becomes "", which every
                // name contains, so all students are shown. The query " AB " becomes "ab" and
                // matches codAlu "AB12".
                for (student in (this.target as AcademicFilesFragment).studentsAll.filterNotNull()) {
                    if (student.alu.trim().lowercase(Locale.ROOT).contains((query?.trim()?.lowercase(Locale.ROOT)) ?: "", false)
                            || student.codAlu.trim().lowercase(Locale.ROOT)
                            .contains((query?.trim()?.lowercase(Locale.ROOT)) ?: "", false)
                    ) {
                        (this.target as AcademicFilesFragment).peopleList.add(student)
                        (this.target as AcademicFilesFragment).adapterFilesPs.notifyItemInserted((this.target as AcademicFilesFragment).peopleList.size - 1)
                    }
                }
            }
        }
        // The local filter reports false; only the kind 11 branch returns true.
        return false
    }

    override fun onQuerySubmit(query: String?) {
    }

    /**
     * The value must be a Boolean or the cast throws, but its content is not used. The message is
     * shown only while the fragment's view is attached.
     */
    override fun onNext(t: Any) {
        t as Boolean
        val view = (this.target as AttendanceFragment).view as DetailView?
        if (view != null) {
            (view as PublicationDetails).showError("Notificación enviada.")
        }
    }

    /**
     * Each branch ends the session through ApiRequests.logout. Kind 22 first closes the loading
     * dialog, and the else branch first resets its networkHelper with -1.
     */
    override fun onUnauthorized() {
        when (this.kind) {
            22 -> {
                (this.target as DashboardFragment).loadingDialog.dismiss()
                ApiRequests.logout((this.target as DashboardFragment).activity)
            }
            26 -> {
                ApiRequests.logout((this.target as CalendarFragment).activity)
            }
            else -> {
                (this.target as ChildProfileFragment).networkHelper.update(-1)
                ApiRequests.logout((this.target as ChildProfileFragment).activity)
            }
        }
    }

    /**
     * Kinds 3, 7, 14 and 15 forward a Throwable to the target's onError. Kind 17 copies the list
     * before handing it to showNotes. Every other kind passes a String to the target's onResult
     * with a null extra.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            3 -> {
                (this.target as RequestCallback).onError(value as Throwable)
            }
            7 -> {
                (this.target as CommentsObserver).onError(value as Throwable)
            }
            14, 15 -> {
                (this.target as ResultCallback3).onError(value as Throwable)
            }
            17 -> {
                (this.target as NotesView).showNotes(ArrayList(value as List<*>))
            }
            else -> {
                (this.target as FileChangeListener).onResult(value as String, null)
            }
        }
    }

    /**
     * A null or empty result stops the chain with AppException before any request is built.
     */
    override fun apply(value: Any?): Any? {
        val response = value as ResultResponse
        val result = response.result
        if (result == null || result.length == 0) {
            throw AppException("No hay datos")
        }
        val binder = this.target as ListBinder
        // The request URL is the user's school URL joined with the result path.
        val url = UrlBuilder.join((binder.preferences as UserPreferences).getSchoolUrl(), response.result)
        val context = binder.context as Context
        // The shared client is created lazily on first use
        val client: ApiClient = ApiClient.getInstance(context, 300L)
        return client.retrofit.create(DirectoryApi::class.java).fetchDirectory(url)
    }

    /**
     * Copies into the start of the caller's array and advances the buffer. With 3 bytes left and
     * count 10, it copies 3 and returns 3, and the next call returns -1. A count of 0 also returns
     * -1.
     */
    override fun read(buffer: ByteArray, count: Int): Int {
        val byteBuffer = this.target as ByteBuffer
        val toRead = Math.min(count, byteBuffer.remaining())
        if (toRead == 0) return -1
        byteBuffer.get(buffer, 0, toRead)
        return toRead
    }

    /**
     * Turns a map from permission to granted flag into the parallel arrays of the older permission
     * callback. Keys and values of one map iterate in matching order, so indexes line up.
     */
    override fun onActivityResult(result: Any?) {
        val map = result as Map<*, *>
        val permissions = (map.keys as Collection<String>).toTypedArray()
        val values = ArrayList<Any?>(map.values)
        val grantResults = IntArray(values.size)
        for (index in 0 until values.size) {
            // Granted becomes 0 and denied becomes -1, the PackageManager grant constants. For
            // {CAMERA=true, RECORD_AUDIO=false} the array is [0, -1].
            grantResults[index] = if (values[index] as Boolean) 0 else -1
        }
        val fragmentManager = this.target as FragmentManager
        // The manager's queue of pending permission requests is private to the fragment library,
        // so the result goes to every fragment it holds. With none, it is only logged and dropped.
        val fragments = fragmentManager.fragments
        if (fragments.isEmpty()) {
            Log.w("FragmentManager", "No permissions were requested for " + this)
        }
        for (fragment in fragments) {
            @Suppress("DEPRECATION")
            fragment.onRequestPermissionsResult(0, permissions, grantResults)
        }
    }

    override fun onComplete() {
    }

    /**
     * Fails without moving the position when the buffer is empty.
     */
    @Throws(ReadException::class)
    override fun readUnsignedByte(): Short {
        val byteBuffer = this.target as ByteBuffer
        if (byteBuffer.remaining() < 1) throw ReadException()
        // Masking with 255 lifts the signed byte into 0..255, so a stored -1 (0xFF) reads as 255.
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    /**
     * Returns target as a Date. A null target throws with the property's name in the message, and
     * toString for kind 28 describes the same value.
     */
    fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        val value = this.target as Date?
        if (value == null) {
            throw IllegalStateException("Property " + property.name + " should be initialized before get.")
        }
        return value
    }

    /**
     * The context is reached through the EmojiCallbackHolder's own target, which must be a
     * ContextHolder. Each call returns a new ListenerRegistry.
     */
    override fun provide(): Any {
        val context = ((this.target as EmojiCallbackHolder).target as ContextHolder).context
        "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + "AppUpdateListenerRegistry"
        IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
        val registry = ListenerRegistry()
        HashSet<Any>()
        context.applicationContext
        return registry
    }

    /**
     * Only status 200, 204 or 304 with no exception counts as success. Anything else logs the
     * status and exception and returns.
     */
    override fun onDeferredDeepLinkResponse(
        statusCode: Int,
        exc: IOException?,
        bArr: ByteArray?
    ) {
        val that = this.target as DeepLinkManager
        if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && exc == null) {
            val prefs = that.prefs
            DeepLinkManager.checkInitialized(prefs)
            // Retrieval is marked done before the body is checked, so an empty or invalid body
            // still counts as retrieved.
            prefs.deepLinkRetrieved.set(true)
            val log = that.log
            if (bArr != null && bArr.size != 0) {
                // The body is decoded with String's default charset, which is UTF-8 in Kotlin.
                val responseString = String(bArr)
                val deepLink: String
                val gclid: String
                val gbraid: String
                val gadSource: String
                val timestamp: Double
                val extras: Bundle
                val serviceRef: ServiceRef
                try {
                    val json = JSONObject(responseString)
                    deepLink = json.optString("deeplink", "")
                    // An empty or missing "deeplink" field ends processing with a notice, before
                    // any other field is read.
                    if (TextUtils.isEmpty(deepLink)) {
                        DeepLinkManager.checkLogReady(log)
                        log.notices.log("Deferred Deep Link is empty.")
                        return
                    }
                    gclid = json.optString("gclid", "")
                    gbraid = json.optString("gbraid", "")
                    gadSource = json.optString("gad_source", "")
                    timestamp = json.optDouble("timestamp", 0.0)
                    extras = Bundle()
                    serviceRef = that.serviceRef
                    DeepLinkManager.checkInitialized(serviceRef)
                } catch (exc2: JSONException) {
                    DeepLinkManager.checkLogReady(log)
                    log.errors.logValue(exc2, "Failed to parse the Deferred Deep Link response. exception")
                    return
                }
                val manager = serviceRef.service as DeepLinkManager
                try {
                    if (!TextUtils.isEmpty(deepLink)) {
                        val context = manager.context
                        // The link counts as valid only if at least one installed activity
                        // resolves a VIEW intent for it. Otherwise the warning after this block
                        // logs gclid, gbraid and the link.
                        val resolveInfoList = context.packageManager.queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                        if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                            // gbraid and gad_source are added only when non-empty, while gclid is
                            // always added, even as "". The "_cmp" event is logged before the link
                            // is persisted.
                            if (!TextUtils.isEmpty(gbraid)) {
                                extras.putString("gbraid", gbraid)
                            }
                            if (!TextUtils.isEmpty(gadSource)) {
                                extras.putString("gad_source", gadSource)
                            }
                            extras.putString("gclid", gclid)
                            extras.putString("_cis", "ddp")
                            that.eventLogger.logEvent("auto", "_cmp", extras)
                            if (TextUtils.isEmpty(deepLink)) {
                                return
                            }
                            try {
                                // commit writes synchronously and returns false on failure. A
                                // false result stops before the broadcast, and a RuntimeException
                                // is logged and also stops it.
                                val editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
                                editor.putString("deeplink", deepLink)
                                // The double is stored as its raw bits so it can be recovered
                                // exactly with longBitsToDouble; 0.0 is stored as 0L.
                                editor.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                                if (!editor.commit()) {
                                    return
                                }
                            } catch (exc3: RuntimeException) {
                                val managerLog = manager.log
                                DeepLinkManager.checkLogReady(managerLog)
                                managerLog.errors.logValue(exc3, "Failed to persist Deferred Deep Link. exception")
                                return
                            }
                            val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                            val broadcastContext = manager.context
                            // Below API 34 a plain broadcast is sent. From API 34 on, it is sent
                            // with an options bundle built by BroadcastHelper.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                broadcastContext.sendBroadcast(intent)
                                return
                            }
                            BroadcastHelper.sendBroadcast(broadcastContext, intent, BroadcastHelper.configure(BroadcastOptions.makeBasic()).toBundle())
                            return
                        }
                    }
                    DeepLinkManager.checkLogReady(log)
                    log.warnings.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                    return
                } catch (exc4: JSONException) {
                    DeepLinkManager.checkLogReady(log)
                    log.errors.logValue(exc4, "Failed to parse the Deferred Deep Link response. exception")
                    return
                }
            }
            // Reached when the body is null or zero bytes long.
            DeepLinkManager.checkLogReady(log)
            log.notices.log("Deferred Deep Link response empty.")
            return
        }
        val log = that.log
        DeepLinkManager.checkLogReady(log)
        log.warnings.logPair("Network Request for Deferred Deep Link failed. response, exception", statusCode, exc)
    }

    /**
     * Each branch clears the waiting state with update(-1). Kind 26 also closes its loading dialog
     * if one exists.
     */
    override fun onError(message: String) {
        when (this.kind) {
            22 -> {
                Log.e("DashboardFamily", message)
                (this.target as DashboardFragment).dataSource.update(-1)
            }
            26 -> {
                (this.target as CalendarFragment).loadingDialog?.dismiss()
                (this.target as CalendarFragment).subscriptionHolder.update(-1)
            }
            else -> {
                Log.e("getPublicationsList", message)
                (this.target as ChildProfileFragment).networkHelper.update(-1)
            }
        }
    }

    /**
     * Kind 8 reports failures to an AttendanceFragment's view. Kinds 1, 5, 6 and 18 ignore errors.
     * Every other kind closes the DebitListFragment's progress dialog and logs the message.
     */
    override fun onError(throwable: Throwable) {
        when (this.kind) {
            8 -> {
                val presenter = this.target as AttendanceFragment
                UrlBuilder.logError(throwable, StringBuilder(), "", presenter.tag as String)
                // Nothing more happens when the view is detached. Among HTTP codes, only 401
                // restarts the view. The other listed codes are only logged, and unlisted codes
                // and non-HTTP errors get just the load-error message.
                if (presenter.view != null) {
                    (presenter.view as PublicationDetails).onLoadError("Error en cargar los datos.")
                    if (throwable is HttpError) {
                        when (throwable.code) {
                            400 -> {
                                Log.d(presenter.tag as String, "onError: BAD REQUEST")
                            }
                            401 -> {
                                Log.d(presenter.tag as String, "onError: NOT AUTHORIZED")
                                (presenter.view as PublicationDetails).restart()
                            }
                            403 -> {
                                Log.d(presenter.tag as String, "onError: FORBIDDEN")
                            }
                            404 -> {
                                Log.d(presenter.tag as String, "onError: NOT FOUND")
                            }
                            500 -> {
                                Log.d(presenter.tag as String, "onError: INTERNAL SERVER ERROR")
                            }
                            502 -> {
                                Log.d(presenter.tag as String, "onError: BAD GATEWAY")
                            }
                        }
                    }
                }
            }
            1, 5, 6, 18 -> {
            }
            else -> {
                if ((this.target as DebitListFragment).progressDialog.isShowing) {
                    (this.target as DebitListFragment).progressDialog.dismiss()
                }
                // A null message is logged as an empty string.
                Log.e("ConfigCas", throwable.message ?: "")
            }
        }
    }

    /**
     * Big-endian: the first byte is the high one, so 0x12 then 0x34 gives 0x1234 (4660). If only
     * one byte remains, it is consumed before the second read throws.
     */
    @Throws(ReadException::class)
    override fun readUnsignedShort(): Int {
        val high = readUnsignedByte().toInt() shl 8
        return readUnsignedByte().toInt() or high
    }

    /**
     * kind 16: the family's children for the family home (DashboardFragment): they fill its strip
     * of children, whose unread counts the summary (kind 22) then sets.
     */
    override fun onListLoaded(list: ArrayList<*>) {
        // Only kind 16 accepts a children list; any other kind throws.
        when (this.kind) {
            16 -> {
                val fragment = this.target as DashboardFragment
                // Replaces the adapter's items rather than appending, so a reload leaves no
                // duplicates.
                fragment.noticeAdapter.items.clear()
                fragment.noticeAdapter.items.addAll(list)
                fragment.noticeAdapter.notifyDataSetChanged()
                fragment.dataSource.update(-1)
            }
            else -> throw IllegalStateException("CallbackDispatcher kind $kind takes no list")
        }
    }

    /** The publications PublicationsParser read (kind 26: the child's calendar), as onPublicationsLoaded. */
    override fun onSuccess(publications: ArrayList<*>) = onPublicationsLoaded(publications)

    /**
     * Kind 22 applies unread counts to a DashboardFragment. Every other kind rebuilds a
     * CalendarFragment's month events from the publications.
     */
    override fun onPublicationsLoaded(list: ArrayList<*>) {
        when (this.kind) {
            22 -> {
                var i = 0
                while (i < list.size) {
                    val child = list.get(i) as ResumePublicationChild
                    if (child.tip == "TODOS") {
                        (this.target as DashboardFragment).noticeAdapter.updateUnread(child.noLei, child.idPer)
                    } else if (child.idPer == (this.target as DashboardFragment).userId) {
                        val homeBinding = (this.target as DashboardFragment).views
                        if (child.tip == "_NOTICIA" && homeBinding != null) {
                            (homeBinding.actionButtonView as TextView).text = child.noLei.toString()
                        } else if (child.tip == "_MENSAJE" && homeBinding != null) {
                            homeBinding.titleText.text = child.noLei.toString()
                        }
                    }
                    i++
                }
                (this.target as DashboardFragment).dataSource.update(-1)
            }
            else -> {
                val arrayList2 = ArrayList<PublicationsType>()
                val it = list.iterator()
                while (it.hasNext()) {
                    // Every publication is kept in academicPublications, whether or not it passes
                    // the filters below.
                    val obj = it.next() as PublicationManagementAcademic
                    (this.target as CalendarFragment).academicPublications.add(obj)
                    val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale("es"))
                    // attachedOnly requires canArc > 0 and newPubsOnly requires unread (!isLei).
                    // When both are set, both must hold. With only attachedOnly set, an unread
                    // item with canArc 0 is skipped.
                    if ((this.target as CalendarFragment).attachedOnly) {
                        if (obj.canArc > 0) {
                            if ((this.target as CalendarFragment).newPubsOnly) {
                                if (!obj.isLei) {
                                    CalendarFragment.addPublicationTypes(this.target as CalendarFragment, obj, simpleDateFormat, arrayList2)
                                }
                            } else {
                                CalendarFragment.addPublicationTypes(this.target as CalendarFragment, obj, simpleDateFormat, arrayList2)
                            }
                        }
                    } else if ((this.target as CalendarFragment).newPubsOnly) {
                        if (!obj.isLei) {
                            CalendarFragment.addPublicationTypes(this.target as CalendarFragment, obj, simpleDateFormat, arrayList2)
                        }
                    } else {
                        CalendarFragment.addPublicationTypes(this.target as CalendarFragment, obj, simpleDateFormat, arrayList2)
                    }
                }
                // Sorted by PublicationsType's natural order before events are grouped.
                Collections.sort(arrayList2)
                val arrayList3 = ArrayList<Events>()
                for (i2 in 0 until arrayList2.size) {
                    val fecPub = arrayList2.get(i2).publication.fecPub
                    val fecIni = arrayList2.get(i2).publication.fecIni
                    val fecFin = arrayList2.get(i2).publication.fecFin
                    val tipGes = arrayList2.get(i2).publication.tipGes
                    val monthFormat = SimpleDateFormat("yyyy-MM", Locale("es", "PE"))
                    try {
                        // typeDate 0 uses fecPub and 2 uses fecFin; any other value uses fecIni.
                        val parse = when (arrayList2.get(i2).typeDate) {
                            0 -> AppHelper.parseFlexibleDate(fecPub)
                            2 -> AppHelper.parseFlexibleDate(fecFin)
                            else -> AppHelper.parseFlexibleDate(fecIni)
                        }
                        // Only dates in the same year and month as the calendar's visible page
                        // become events. Entries in other months are dropped.
                        if (monthFormat.format(parse).equals(monthFormat.format((this.target as CalendarFragment).calendarView.currentPageDate.time), ignoreCase = true)) {
                            CalendarFragment.mergeEventIntoList(this.target as CalendarFragment, arrayList3, Events(parse, Event(tipGes, ManagementAcademic.getColor((this.target as CalendarFragment).activity, tipGes))))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // events is shared at class level, so it is cleared and rebuilt from scratch, one
                // EventDay per merged date.
                CalendarFragment.events.clear()
                for (next in arrayList3) {
                    val instance2 = Calendar.getInstance()
                    instance2.time = next.date
                    CalendarFragment.events.add(EventDay(instance2, AppHelper.renderEventsDrawable((this.target as CalendarFragment).activity, next.events, 3)))
                }
                (this.target as CalendarFragment).calendarView.setEvents(CalendarFragment.events as List<EventDay>)
                // The selected date is read after setEvents. The adapter is refreshed before
                // showDay renders that day.
                val selectedDate = (this.target as CalendarFragment).calendarView.selectedDate
                (this.target as CalendarFragment).publicationsAdapter.refresh()
                (this.target as CalendarFragment).showDay(selectedDate.time)
                (this.target as CalendarFragment).subscriptionHolder.update(-1)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSurfaceRequested(request: SurfaceRequest) {
        // The preview view's own surface provider sets up the surface (a SurfaceView or a
        // TextureView, depending on the request) and attaches it.
        (this.target as PreviewView).surfaceProvider.onSurfaceRequested(request)
    }

    /**
     * Synchronized on this dispatcher, so concurrent recycles don't race on the deque. data and
     * header are cleared so a pooled parser keeps no references to its last input.
     */
    @Synchronized
    fun recycle(parser: PooledParser) {
        parser.data = null
        parser.header = null
        (this.target as ArrayDeque<PooledParser>).offer(parser)
    }

    /**
     * Clamps to what remains: with 5 bytes left and count 8, it skips 5 and returns 5.
     */
    override fun skip(count: Long): Long {
        val byteBuffer = this.target as ByteBuffer
        val toSkip = Math.min(byteBuffer.remaining().toLong(), count).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + toSkip)
        return toSkip.toLong()
    }

    /**
     * _TAREA and _CLASE_VIRTUAL entries are added with 1 and every other type with 0. The sorted
     * results are appended to the adapter, after the items of earlier pages.
     */
    override fun onPageLoaded(publicationPage: PublicationPage) {
        val arrayList = ArrayList<PublicationsType>()
        val it = publicationPage.pubs.iterator()
        while (it.hasNext()) {
            val academic = it.next() as PublicationManagementAcademic
            val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale("es"))
            if (academic.tipGes == "_TAREA") {
                PublicationHelper.addPublication(1, academic, simpleDateFormat, arrayList)
            } else if (academic.tipGes == "_CLASE_VIRTUAL") {
                PublicationHelper.addPublication(1, academic, simpleDateFormat, arrayList)
            } else {
                PublicationHelper.addPublication(0, academic, simpleDateFormat, arrayList)
            }
        }
        Collections.sort(arrayList)
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            (this.target as ChildProfileFragment).gradesAdapter.addPublication(iterator.next())
        }
        (this.target as ChildProfileFragment).binding.newPublicationsText.text = if (publicationPage.totalPub == 1) DateFormatter.withCount(publicationPage.totalPub, " Nueva publicación") else DateFormatter.withCount(publicationPage.totalPub, " Nuevas publicaciones")
        // The check uses the adapter's total, including earlier pages, so the section stays
        // visible if this page is empty.
        if ((this.target as ChildProfileFragment).gradesAdapter.itemCount == 0) {
            (this.target as ChildProfileFragment).binding.publicationsContainer.visibility = View.GONE
        } else {
            (this.target as ChildProfileFragment).binding.publicationsContainer.visibility = View.VISIBLE
        }
        // With more than one page, clicks go to a ClickHandler holding this dispatcher and code
        // 29.
        if (publicationPage.totalPages > 1) {
            (this.target as ChildProfileFragment).binding.moreButton.visibility = View.VISIBLE
            (this.target as ChildProfileFragment).binding.moreButton.setOnClickListener(ClickHandler(this, 29))
        } else {
            (this.target as ChildProfileFragment).binding.moreButton.visibility = View.GONE
        }
        (this.target as ChildProfileFragment).networkHelper.update(-1)
    }

    /**
     * Kind 28 describes the held Date, or says it is not initialized. All other kinds use Object's
     * default, which is also what the permission warning in onActivityResult prints.
     */
    override fun toString(): String {
        return when (this.kind) {
            28 -> StringBuilder("NotNullProperty(").append(if ((this.target as Date?) != null) "value=" + (this.target as Date?) else "value not initialized yet").append(')').toString()
            else -> super.toString()
        }
    }
}
