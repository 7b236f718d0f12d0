package app.ui

import adapters.RecyclerAdapter
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.core.widget.NestedScrollView
import api.RequestCallback
import api.ResultListener
import attachments.AttachmentItem
import app.academic.AttendanceRecord
import bindings.ItemBinding
import app.core3.CallbackHandler
import catalogs.CatalogLoader
import chats.ContactsFragment
import app.cleaning.CleaningFragment
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j_2
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws
import com.todkars.shimmer.ShimmerRecyclerView
import common.ConfirmAction
import common.QuirkSet
import connection.ListenQuery
import connection.PendingListen
import content.ContentPayload
import devices.DeviceQuirkRegistry
import app.dispatch3.DispatchingHandler
import app.dispatch6.TaggedDispatcher
import forms.AttachmentsFragment
import functions.ListConsumer
import holders.DependencyBundle
import imaging.ContextResources
import inject.InstanceProvider
import java.lang.reflect.Type
import java.util.concurrent.locks.ReentrantLock
import lifecycle.TerminationListener
import listening.ListenProvider
import lists.ItemsFragment
import loading.AssetLoader
import loading.FetcherFactory
import loading.Loader
import app.helper.LoaderFactory
import loading.LoaderRegistry
import logging.LogWrapper
import adapters.MessagesFragment
import app.network.callbacks.ApiRequests
import nodes.TreeNode
import org.json.JSONObject
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.constructors.Message
import pe.telbevio.tools.extra.MessageService
import pe.telbevio.tools.files.FilePaths
import app.roster.Student2
import providers.LazyProvider
import querying.QueryDescriptor
import reactive.Source
import reactive.SourceFactory
import reactive.SourceHandle
import realtime.ListenError
import realtime.Snapshot
import realtime.ValueListener
import reports.ReportLoader
import resources.ResourceHandle
import scheduling.TickSource
import scheduling.UploadTask
import screens.SearchFragment
import app.database.AppDatabaseHelper
import tasks.SuccessListener
import time.Clock
import tree.ListenCallback
import tree.NodePath
import tree.NodeVisitor
import tree.QueryTag
import tree.Repository
import tree.WriteAccumulator
import triage.AttentionAdapter
import uploads.UploadGroup
import util.Utilities
import vision.BarcodeRuntime
import widgets.SearchQueryListener

/**
 * One class serves many roles. `kind` picks the branch each multi-role method runs, and `target`
 * must have the type that branch casts to, or the cast throws ClassCastException.
 */
class ActionDispatcher(@JvmField val kind: Int) : SearchQueryListener, TerminationListener, SuccessListener,
    ContentPayload, RequestCallback, ListConsumer, SourceFactory, InstanceProvider,
    ActivityResultCallback<ActivityResult>, ValueListener, ResultListener, ListenProvider, NodeVisitor,
    LoaderFactory, FetcherFactory, zzwo {

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Kind 19 wraps the context's resources. Every other kind builds a PreferenceStore and loads
     * its state, then its defaults.
     */
    constructor(context: Context, kind: Int) : this(kind) {
        when (kind) {
            19 -> {
                target = ContextResources(context)
            }
            else -> {
                val store = PreferenceStore.getInstance(context)
                target = store
                store.loadState()
                store.loadDefaults()
            }
        }
    }

    /**
     * `target` is the quirk's range, or null when the set has no AeFpsRangeLegacyQuirk.
     */
    constructor(quirks: QuirkSet) : this(1) {
        val quirk = quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
        if (quirk == null) {
            target = null
        } else {
            target = quirk.range
        }
    }

    constructor() : this(2) {
        // Null when the registry holds no ExtraCroppingQuirk.
        target = DeviceQuirkRegistry.QUIRKS.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
    }

    constructor(info: ContentInfo) : this(5) {
        target = info
    }

    // Errors are ignored by every variant.
    override fun onError(error: Throwable) {}

    /**
     * Kind 7 clears the sending flag and reports code 8348 with progress 50 and the error text.
     */
    override fun onError(message: String) {
        when (kind) {
            7 -> {
                Log.e("MessageSend", message)
                val service = target as MessageService
                Toast.makeText(service.applicationContext, "Error de envio de adjuntos", Toast.LENGTH_LONG).show()
                AppDatabaseHelper(service.applicationContext)
                MessageService.setSending(service, false)
                val bundle = Bundle()
                bundle.putInt("progress", 50)
                bundle.putString("message", message)
                service.resultReceiver.send(8348, bundle)
            }
            11 -> {
                val fragment = target as ItemsFragment
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                fragment.showMessage(fragment.binding.root as NestedScrollView, "No se pudo conectar con el servidor")
            }
            else -> {
                val fragment = target as MessagesFragment
                if (fragment.progressDialog.isShowing) {
                    fragment.progressDialog.dismiss()
                }
                fragment.refreshLayout.isRefreshing = false
                fragment.refreshLayout.visibility = View.VISIBLE
                Log.e("Message", message)
            }
        }
    }

    private fun reportFailure(error: Throwable) {}

    override fun onResult(first: Any?, second: Any?) {
        when (kind) {
            12 -> {
                val scanned = first as String?
                val fragment = target as CleaningFragment
                // Ignore scans that arrive within a second of the previous one.
                if (fragment.lastScanAt + 1000L < Clock.now()) {
                    // The timestamp is set before parsing, so a malformed scan also starts the
                    // one-second window.
                    fragment.lastScanAt = Clock.now()
                    fragment.scanner.pause()
                    (fragment.binding.mainView as AppCompatCheckBox).isChecked = false
                    try {
                        val json = JSONObject(scanned)
                        val code = json.getString("code")
                        val name = json.getString("name")
                        // Only an object with exactly the keys "code" and "name" is accepted. A
                        // missing key throws from getString and ends up in the catch, which shows
                        // the same invalid-code message.
                        if (json.length() != 2) {
                            fragment.showInvalidCode()
                        } else {
                            fragment.confirmCode(code, ConfirmAction(fragment, name, code, 3))
                        }
                    } catch (e: Exception) {
                        fragment.showInvalidCode()
                        e.printStackTrace()
                    }
                }
            }
            17 -> {
                val record = first as AttendanceRecord
                Log.d("click", "next view")
                val adapter = target as AttentionAdapter
                val intent = Intent((adapter.binding as ItemBinding).root.context, AttentionAdmDetails::class.java)
                intent.putExtra("name", record.alu)
                intent.putExtra("idHis", record.idAte)
                adapter.launcher.launch(intent)
            }
            else -> {
                val item = first as AttachmentItem
                val action = second as String
                if (action == "_DELETE") {
                    val screen = target as PartsTableExpedientEdit
                    val iterator = screen.attachments.iterator()
                    var match: AttachmentItem
                    // Matches by nomArc, not by identity. If no attachment has that name the
                    // method returns with no change, and only the first match is removed.
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                        match = iterator.next() as AttachmentItem
                    } while (match.nomArc != item.nomArc)
                    screen.attachments.remove(match)
                    screen.adapterFileUpload.notifyItemsChanged()
                }
            }
        }
    }

    override fun onTerminate(error: Throwable) {
        (target as ResourceHandle).close()
    }

    override fun getType(): Type = target as Type

    /**
     * Kind 3 searches from the value 1. Both branches report the query as handled.
     */
    override fun onQuerySubmit(query: String): Boolean {
        when (kind) {
            3 -> {
                (target as SearchFragment).search(1, query)
                return true
            }
            else -> {
                (target as TriageListFilter).applyFilter(query)
                return true
            }
        }
    }

    override fun build(registry: LoaderRegistry): Loader = AssetLoader(0, target as AssetManager, this)

    override fun onQueryChange(query: String) {}

    /**
     * The returned handle is wired to the source's dispose callback through a kind 16
     * CallbackHandler.
     */
    override fun create(source: Source): Any {
        val handle = SourceHandle(source)
        source.setOnDispose(CallbackHandler(handle, 16))
        return handle
    }

    /**
     * Same code and progress as onError for kind 7, but with no "message" key in the bundle.
     */
    override fun onUnauthorized() {
        when (kind) {
            7 -> {
                Log.w("MessageSend", "No autorizado")
                val bundle = Bundle()
                bundle.putInt("progress", 50)
                (target as MessageService).resultReceiver.send(8348, bundle)
            }
            11 -> {
                val fragment = target as ItemsFragment
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
                ApiRequests.handleUnauthorized(fragment.requireContext())
            }
            else -> {
                val fragment = target as MessagesFragment
                if (fragment.progressDialog.isShowing) {
                    fragment.progressDialog.dismiss()
                }
                ApiRequests.handleUnauthorized(fragment.requireContext())
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            6 -> {
                (target as CatalogLoader).onSuccess(value as List<Nothing>)
            }
            else -> {
                (target as ReportLoader).onSuccess(value as List<Nothing>)
            }
        }
    }

    override fun onLoaded(list: ArrayList<*>) {
        when (kind) {
            11 -> {
                val fragment = target as ItemsFragment
                // Kind 11 replaces the whole list instead of appending.
                fragment.items.clear()
                @Suppress("UNCHECKED_CAST")
                fragment.items.addAll(list as Collection<Nothing>)
                fragment.adapter.notifyDataSetChanged()
                (fragment.binding.mainView as ShimmerRecyclerView).hideShimmer()
            }
            else -> {
                // `target` is cast on every pass, so `fragment` is assigned even when the list is
                // empty and the refresh and dialog cleanup below still run.
                val iterator = list.iterator()
                var fragment: MessagesFragment
                while (true) {
                    val hasNext = iterator.hasNext()
                    fragment = target as MessagesFragment
                    if (!hasNext) {
                        break
                    }
                    val message = iterator.next() as Message
                    // Messages whose idCor is already shown are skipped, so reloading the same
                    // page adds no duplicates.
                    if (!MessagesFragment.containsMessage(fragment, message.idCor)) {
                        fragment.adapter.add(message)
                    }
                }
                fragment.refreshLayout.isRefreshing = false
                fragment.refreshLayout.visibility = View.VISIBLE
                if (fragment.progressDialog.isShowing) {
                    fragment.progressDialog.dismiss()
                }
            }
        }
    }

    override fun getClip(): ClipData = (target as ContentInfo).clip

    override fun onCancelled(error: ListenError) {}

    /**
     * Skips null or empty values. The first parameter after '?' gets no separator. Example:
     * "list?" plus ("a","1") gives "list?a=1", then ("b","2") gives "list?a=1&b=2". The builder
     * must be non-empty, because reading its last char on an empty one throws.
     */
    fun appendQueryParam(paramName: String?, value: String?) {
        if (TextUtils.isEmpty(value)) return
        val sb = target as StringBuilder
        sb.append((if (sb[sb.length - 1] == '?') "" else "&") + "$paramName=$value")
    }

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK. Cancelled picks do nothing.
        if (result.resultCode == -1) {
            val resultData = result.data
            if (resultData != null) {
                val data = resultData.data
                val fragment = target as AttachmentsFragment
                val cursor = fragment.hostActivity.contentResolver.query(data!!, null, null, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    Log.d("adding", "onActivityResult: entrando")
                    val name = cursor.getString(cursor.getColumnIndex("_display_name"))
                    val columnIndex = cursor.getColumnIndex("_size")
                    // A row with no size is skipped without any message.
                    if (!cursor.isNull(columnIndex)) {
                        // `_size` is read as text and parsed. 5242880 is 5 × 1024 × 1024, so a
                        // file of exactly 5242880 bytes is already rejected.
                        val size = cursor.getString(columnIndex)
                        // Files of 5 MB or more are rejected.
                        if (size.toLong() >= 5242880L) {
                            Toast.makeText(
                                fragment.hostActivity,
                                "El archivo es muy grande, seleccionar un archivo menor a 5Mb",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            val authority = data.authority
                            var error = ""
                            Log.d("authority", "" + authority)
                            val path = FilePaths.getPath(fragment.hostActivity, data, fragment.fileType)
                            if (path != null) {
                                // The file goes into the group at selectedIndex, and the same list
                                // is written back to that group.
                                val files = (fragment.groups[fragment.selectedIndex] as UploadGroup).files
                                files.add(File(path, name, size.toLong(), fragment.fileType))
                                (fragment.groups[fragment.selectedIndex] as UploadGroup).files = files
                                fragment.filesAdapter.notifyItemsChanged()
                            } else {
                                error = "Archivo sin acceso de lectura."
                            }
                            if (error.isNotEmpty()) {
                                Toast.makeText(fragment.hostActivity, error, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                // The cursor is closed whether or not a row was read.
                if (cursor != null) {
                    cursor.close()
                }
            }
        }
    }

    override fun getFlags(): Int = (target as ContentInfo).flags

    override fun getSource(): Int = (target as ContentInfo).source

    override fun buildFetcher(manager: AssetManager, path: String): e_2 = j_2(manager, path, 0)

    override fun startListening(
        query: QueryDescriptor,
        tag: QueryTag?,
        hashProvider: ListenCallback,
        onComplete: ListenCallback
    ) {
        val connection = (target as Repository).connection
        val path = query.path.asList()
        val params = query.params.asMap()
        // Untagged queries carry a null tag id.
        val tagId: Long? = if (tag != null) tag.id else null
        val handler = DispatchingHandler(18, this, onComplete, false)
        val listenQuery = ListenQuery(path, params)
        val logger = connection.logger
        if (logger.logsDebug()) {
            logger.debug(null, "Listening on $listenQuery")
        }
        val listens = connection.listens
        // The same path and params may be listened to only once. A second call fails the assert
        // before anything is stored.
        Utilities.hardAssert(!listens.containsKey(listenQuery), "listen() called twice for same QuerySpec.")
        if (logger.logsDebug()) {
            logger.debug(null, "Adding listen query: $listenQuery")
        }
        val pending = PendingListen(handler, listenQuery, tagId, hashProvider)
        // The listen is recorded even while disconnected. It is sent now only if connected.
        listens[listenQuery] = pending
        if (connection.isConnected()) {
            connection.sendListen(pending)
        }
        // Called after every listen change, including when nothing was sent.
        connection.checkIdle()
    }

    override fun onDataChange(snapshot: Snapshot) {
        val value = snapshot.readValue() as String?
        val fragment = target as ContactsFragment
        // The directory entry is dispatched and the pending listener cleared before the chat
        // screen opens.
        TaggedDispatcher.dispatch(Student2(fragment.directoryOwner, value), "_directory")
        fragment.pendingListener = null
        val intent = Intent(fragment.hostActivity, ChatDetails::class.java)
        fragment.chatLauncher.launch(intent)
        fragment.hostActivity.overridePendingTransition(2130772000, 2130772001)
    }

    override fun visit(path: NodePath, node: Any?, accumulator: Any?): Any? {
        val value = node as TreeNode?
        return (accumulator as WriteAccumulator).add((target as NodePath).child(path), value)
    }

    override fun provide(): Any {
        @Suppress("UNUSED_VARIABLE")
        val marker = UploadTask.MARKER
        val bundle = target as DependencyBundle
        val firstProvider = bundle.firstProvider as LazyProvider
        val firstSource = bundle.firstSource as TickSource
        val secondSource = bundle.secondSource as TickSource
        val secondProvider = bundle.secondProvider as LazyProvider
        val thirdProvider = bundle.thirdProvider as LazyProvider
        val fourthProvider = bundle.fourthProvider as LazyProvider
        val logger = bundle.logger as LogWrapper
        return UploadTask(firstProvider, secondProvider, thirdProvider, fourthProvider, firstSource, secondSource, logger)
    }

    override fun getWrapped(): ContentInfo = target as ContentInfo

    override fun stopListening(query: QueryDescriptor) {
        val connection = (target as Repository).connection
        val path = query.path.asList()
        val params = query.params.asMap()
        val listenQuery = ListenQuery(path, params)
        val logger = connection.logger
        if (logger.logsDebug()) {
            logger.debug(null, "unlistening on $listenQuery")
        }
        // The listen is removed locally whether or not the connection is up. The "n" request is
        // sent only if a listen existed and the connection is open.
        val pending = connection.removeListen(listenQuery)
        if (pending != null && connection.isConnected()) {
            val request = HashMap<String, Any?>()
            val pendingQuery = pending.query
            request["p"] = Utilities.pathToString(pendingQuery.path)
            val tagId = pending.tag
            // Params and tag are sent only for tagged listens. An untagged unlisten carries the
            // path alone.
            if (tagId != null) {
                request["q"] = pendingQuery.params
                request["t"] = tagId
            }
            connection.sendAction("n", false, request, null)
        }
        connection.checkIdle()
    }

    override fun onSuccess(result: Any?) {}

    /**
     * Holds this object's monitor and the store's lock together while the preferences are cleared.
     */
    @Synchronized
    fun clearPreferences() {
        val ld: ReentrantLock = (target as PreferenceStore).lock
        ld.lock()
        try {
            val preferences = (target as PreferenceStore).preferences
            preferences.edit().clear().apply()
        } finally {
            ld.unlock()
        }
    }

    /**
     * Only kind 5 has its own text form, which wraps the ContentInfo.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    override fun zza(): zzwe {
        val event = zzrd()
        // Thick or thin is chosen each time the event is built.
        event.zze(if (BarcodeRuntime.isThickClient()) zzra.TYPE_THICK else zzra.TYPE_THIN)
        val details = zzrs()
        details.zzb(target as zzrb)
        event.zzh(details.zzc())
        return zzws.zzf(event)
    }

    companion object {
        @JvmField
        var instance: ActionDispatcher? = null

        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): ActionDispatcher {
            // Kind 9 wraps a freshly obtained CollectionItemInfo.
            return ActionDispatcher(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
                9
            )
        }

        /**
         * The first call creates a kind 0 instance from the application context. Later calls
         * return that same instance whatever context they pass.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ActionDispatcher {
            val applicationContext = context.applicationContext
            val current: ActionDispatcher
            synchronized(ActionDispatcher::class.java) {
                var existing = instance
                if (existing == null) {
                    existing = ActionDispatcher(applicationContext, 0)
                    instance = existing
                }
                current = existing
            }
            return current
        }
    }
}
