/*
 * Bundles many unrelated callback and helper roles into one class, with the constructor and the
 * `kind` field deciding which role an instance plays. The two untyped fields `owner` and
 * `delegate` hold that role's collaborators, and every method casts them to the types it needs, so
 * calling a method meant for another role fails with a ClassCastException. The roles cover camera
 * use-case attach state, HTTP and reactive callback forwarding, persisted-write completion, pooled
 * write-lock release, token-store lookups under a shared monitor, a settings continuation that
 * writes a cache file, insets dispatch across a ViewPager, group-chat snapshot handling and
 * publication authorization binding. Methods that serve several roles, such as onSuccess, onError
 * and onFailure, branch on `kind` first.
 */
package app.dispatch3

import actions.IndexedAction
import app.api.CourseApi2
import background.ExecutorHolder
import callbacks.IndexedTask
import camera.CancelledRequestException
import camera.SurfaceResult
import camerastate.AttachInfo
import camerastate.SessionSettings
import camerastate.SessionSettingsCollector
import camerastate.StreamSettings
import camerastate.UseCaseSettings
import app.util3.AppHelpers
import app.roster.Student2
import checks.Require
import collecting.ListCollector
import collections.ObjectPool
import common.CallbackDispatcher
import common.SettingsFileStore
import crashtrim.AuthListener
import database.WriteResultCallback
import database.NodePath
import database.PendingWrite
import database.SyncRepository
import deferred.DeferredValue
import app.response.PublicationDetailsClickListener
import diskcache.WriteLock
import enums.InputMode
import publication.AppHolder
import publication.ClassPublicationHolder
import listeners.FileChangeListener
import futures.FutureResultCallback
import graphics.Helper
import http.FatalErrors
import http.HttpCall
import http.HttpResultCallback
import http.ParsedResponse
import inject.FilterToggleListener
import insets.InsetsBuilderImpl
import insets.ViewGroupListener
import insets.ViewInsetsUtils
import insets.InsetsBuilderImpl30
import insets.WindowInsetsWrapper
import io.reactivex.rxjava3.core.SingleObserver
import ioutil.IoUtils
import layout.NodeSet
import layout.TreeNode
import app.calendar2.DelegateHolder
import app.util4.AppUtils
import observers.OnTablesChanged
import pools.CallbackHandler
import prefs.PrefsWriter
import processing.OutputSpec
import processing.ProcessorNodeImpl
import processing.SurfaceOutputHandle
import providers.ModuleHolder
import realtime.QueryError
import realtime.Snapshot
import realtime.ChildEvents
import roomquery.IndexedRunnable
import roomquery.QrBookHolder
import roomquery.SqlQuery
import rxdisposable.SubscriptionHandle
import rxhandlers.DisposableRegistry
import rxsupport.ObserverFactory
import app.dispatch3.PublicationAuthorization.Header
import settings.SettingsController
import settings.SettingsFetchCall
import settings.SettingsRequest
import snapshot.DataNode
import snapshot.IndexedTree
import snapshot.NamedEntry
import ui.graphics.Outline2
import state.StatusCounter
import textedit.EditValue
import textedit.InputDefaults
import textinput.InputSession
import textlayout.StyledText
import textlayout.TextRanges
import tokenimpl.DefaultTokenProvider
import tokeninterop.TokenSource
import tokenlisteners.TokenFailureListener
import tokenlisteners.TokenSuccessListener
import tokens.TokenProvider
import trimming.InsetsBuilder
import viewbinding.AuthorizationBinding
import viewcache.CachedView
import viewmodel.RequestContext
import workstore.TokenStore
import workutil.Checks
import workutil.WorkToken

import android.content.Context
import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CursorAnchorInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.chat.GroupChat
import pe.telbevio.modules.http.request.config.ConfigResponse
import pe.telbevio.tools.constructors.chat.UserGroup
import pe.telbevio.tools.constructors.publications.AutAdi
import pe.telbevio.tools.constructors.publications.PublicationsDetails

class MultiTypeDispatcher : SingleObserver<Any>, FileChangeListener, FutureResultCallback<Any>,
    SuccessContinuation<Any?, Any?>, AuthListener, WriteResultCallback, Callback, ChildEvents, FilterToggleListener,
    ViewGroupListener, TokenSource {
    // Selects which role this instance plays in the shared callbacks below.
    @JvmField
    var kind = 0
    /**
     * First collaborator of the current role; its runtime type depends on which constructor ran
     * and is never checked before a cast.
     */
    @JvmField
    var owner: Any? = null
    /**
     * Second collaborator of the current role; in several roles it is also the monitor or the map
     * that the role's methods read and write.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Stores the three values as given; note the argument order is delegate before owner, unlike
     * the four-argument constructor below.
     */
    constructor(
        kind: Int,
        delegate: Any?,
        owner: Any?,
    ) {
        this.kind = kind
        this.delegate = delegate
        this.owner = owner
    }

    /**
     * Same as the three-argument constructor but takes owner before delegate; createSessionHolder
     * relies on this order.
     */
    constructor(
        kind: Int,
        owner: Any?,
        delegate: Any?,
        flag: Boolean,
    ) {
        this.kind = kind
        this.owner = owner
        this.delegate = delegate
    }

    /**
     * Starts with an empty map in owner and keeps the module provider in delegate, where get()
     * reads it.
     */
    constructor(
        provider: ModuleHolder,
    ) {
        kind = 27
        owner = HashMap<Any?, Any?>()
        delegate = provider
    }

    /**
     * The strategies array is consulted first by trimStackTrace; the InsetsBuilder in delegate is
     * the final trimmer for arrays that are still too long.
     */
    constructor(
        strategies: Array<AuthListener>,
    ) {
        kind = 7
        owner = strategies
        delegate = InsetsBuilder(4)
    }

    /**
     * getLongPreference and saveWorkSpec both read the database from owner, and saveWorkSpec
     * inserts through the DAO in delegate, which is bound to that same database.
     */
    constructor(
        database: WorkDatabase_Impl,
    ) {
        kind = 0
        owner = database
        delegate = WorkSpecDao(database, 1)
    }

    /**
     * delegate starts as an empty AtomicReference; setTorchEnabled reads it and, while it is still
     * empty, completes its sink with null.
     */
    constructor(
        deferred: DeferredValue,
    ) {
        kind = 9
        owner = deferred
        delegate = AtomicReference<Any?>()
        // A dispatcher wrapping this instance is registered with the deferred value, so this
        // object is handed out before the constructor returns.
        deferred.whenAvailable(
            CallbackDispatcher(
                this, 25
            )
        )
    }

    /**
     * Attach state is kept in a LinkedHashMap, so the attached-config getters return entries in
     * the order their names were first inserted; owner holds the camera id only for the debug log.
     */
    constructor(
        cameraId: String,
    ) {
        kind = 6
        delegate = LinkedHashMap<Any?, Any?>()
        owner = cameraId
    }

    /**
     * The plain Object in delegate is the monitor that containsId, getWorkStatus,
     * getWorkSpecsByTag and getDependencies synchronize on, which serializes their access to the
     * store.
     */
    constructor(
        store: TokenStore,
    ) {
        kind = 23
        owner = store
        delegate = Any()
    }

    /**
     * Fills owner and delegate according to the given kind; kind 24 leaves both null, and any kind
     * not listed gets two separate handlers.
     */
    constructor(
        i: Int,
    ) {
        kind = i
        when (i) {
            // releaseLock looks locks up in this map by key and returns freed ones to the pool
            // kept in delegate.
            15 -> {
                owner = HashMap<Any?, Any?>()
                delegate = CallbackHandler(19)
            }

            17 -> {
                owner = ObjectPool(arrayOfNulls<Reference<*>>(16))
                delegate = ReferenceQueue<Any>()
            }

            21 -> {
                owner = Collections.emptyList<Any>()
                delegate = Collections.emptyList<Any>()
            }

            24 -> {}
            29 -> {
                owner = AtomicReference<Any?>()
                delegate = StatusCounter(0)
            }

            else -> {
                // For this default case, setAttached and hasPendingUseCases treat owner as the
                // lookahead set and delegate as the pending set.
                owner = DispatchingHandler(14)
                delegate = DispatchingHandler(14)
            }
        }
    }

    /**
     * kind is assigned twice with the same value; owner keeps the table names and delegate keeps
     * the change listener.
     */
    constructor(
        tables: Array<String>,
        listener: OnTablesChanged,
    ) {
        kind = 1
        delegate = listener
        kind = 1
        owner = tables
    }

    constructor(
        view: View,
        session: InputSession,
    ) {
        kind = 28
        DispatchingHandler(view)
        Choreographer.getInstance()
        owner = view
        val zeroRange = TextRanges.zero
        val emptyText = StyledText("", null, null, null)
        EditValue(emptyText, zeroRange)
        val defaultInput = InputDefaults.defaultValue
        ArrayList<Any?>()
        val inputModes = InputMode.values()
        // delegate becomes a lazily created holder that refers back to this instance; owner keeps
        // the view.
        delegate = DelegateHolder.lazyOf(QrBookHolder(this, 14))
        CursorAnchorInfo.Builder()
        Outline2.current()
        Matrix()
    }

    /**
     * The Rect in owner is overwritten on every insets pass in onApplyInsets and serves only as a
     * scratch accumulator.
     */
    constructor(
        pager: ViewPager,
    ) {
        kind = 20
        delegate = pager
        owner = Rect()
    }

    /**
     * result must be an ArrayList (the attendance types). The motives are loaded next, and both
     * lists then reach the manual register.
     */
    override fun onResult(result: Any?, error: Any?) {
        val list = result as ArrayList<*>
        // The handler keeps the register screen and the loaded types together, so the motives
        // callback can deliver both lists at once.
        val handler = DispatchingHandler(3, delegate as RegisterAssistanceManual, list)
        loadManualMotives(delegate as RegisterAssistanceManual, handler)
    }

    /**
     * Futures failure path: kind 4 reports a surface result, while every other kind only logs
     * through the processor-node tags.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            4 -> {
                val cancelled: Boolean = t is CancelledRequestException
                // Only a request cancellation is expected here; the check is given that condition,
                // and the failure text is appended to its message.
                Checks.checkState(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n" + t,
                    cancelled
                )
                // Result code 1 marks the failed case for this surface, while onSuccess sends code
                // 0 for the same surface to the same consumer.
                val surfaceResult = SurfaceResult(1, delegate as Surface)
                (owner as Consumer<Any?>).accept(surfaceResult)
            }

            else -> {
                // When targets equals 2 and the failure is a cancellation, only a debug line is
                // written; every other combination logs a warning with the described target and
                // the throwable.
                val targets: Int = (owner as OutputSpec).targets
                if (targets == 2 && t is CancellationException) {
                    AppUtils.debug(
                        "SurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                } else {
                    AppUtils.warn(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + AppHelpers.describeTarget(targets),
                        t
                    )
                }
            }
        }
    }

    /**
     * The new kind-22 instance gets a fresh CachedView as owner, read by currentSession, and this
     * instance's CachedView as delegate, read by sessionState.
     */
    fun createSessionHolder(node: IndexedTree, fullyInitialized: Boolean, filtered: Boolean): MultiTypeDispatcher {
        return MultiTypeDispatcher(
            22,
            CachedView(node, fullyInitialized, filtered),
            delegate as CachedView,
            false
        )
    }

    fun updateUseCase(
        name: String,
        sessionConfig: SessionSettings,
        useCaseConfig: UseCaseSettings,
        streamSpec: StreamSettings?,
        list: List<*>
    ) {
        val attachInfos: LinkedHashMap<String, AttachInfo> = delegate as LinkedHashMap<String, AttachInfo>
        // An unknown name is ignored, so an update never creates an entry; entries are only added
        // elsewhere.
        if (!attachInfos.containsKey(name)) {
            return
        }
        // The new AttachInfo replaces the configs but copies the attached and active flags, so a
        // config update never changes attach or active state.
        val updated = AttachInfo(sessionConfig, useCaseConfig, streamSpec, list)
        val previous: AttachInfo = attachInfos[name]!!
        updated.attached = previous.attached
        updated.active = previous.active
        // Replacing the value of an existing key leaves its position in the LinkedHashMap
        // unchanged.
        attachInfos[name] = updated
    }

    /**
     * With affectsLookahead the node goes into both sets. Otherwise it goes into pending only when
     * lookahead does not already hold it. For example, a node added earlier with lookahead set to
     * true is not re-added to pending by a later call with false.
     */
    fun setAttached(node: TreeNode, affectsLookahead: Boolean) {
        val pending = delegate as DispatchingHandler
        val lookahead = owner as DispatchingHandler
        if (affectsLookahead) {
            lookahead.add(node)
            pending.add(node)
        } else if (!(lookahead.nodes as NodeSet).contains(node)) {
            pending.add(node)
        }
    }

    override fun setTorchEnabled(sink: ResultSink, forceRefresh: Boolean) {
        // The provider may still be absent because the reference stays empty until it is filled in
        // after the deferred value arrives.
        val provider = (delegate as AtomicReference<*>).get() as TokenProvider?
        if (provider != null) {
            (provider as DefaultTokenProvider).getToken(forceRefresh)
                .addOnSuccessListener(TokenSuccessListener(sink, 0))
                .addOnFailureListener(TokenFailureListener(sink, 0))
        } else {
            // No provider yet means the sink completes with a null token instead of waiting.
            sink.complete(null)
        }
    }

    override fun onRequestResult(errorCode: String?, errorMessage: String?) {
        // A null error code means the write succeeded, so no QueryError is built and both calls
        // below receive null.
        val error: QueryError? = if (errorCode != null) {
            QueryError.fromStatus(errorCode, errorMessage)
        } else {
            null
        }
        val write = owner as PendingWrite
        val path = write.path
        val repository = delegate as SyncRepository
        // The result is logged before the write is completed, so the log entry comes ahead of
        // anything the completion triggers.
        SyncRepository.logWriteResult(repository, "Persisted write", path, error)
        SyncRepository.completeWrite(repository, write.writeId, write.path, error)
    }

    /**
     * No role reacts to errors from the listened data.
     */
    override fun onValueChanged(error: QueryError) {
    }

    override fun onWriteCanceled(snapshot: Snapshot) {
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        // The pager applies the insets first; if that consumes them, the result is returned as it
        // stands and the children are not visited.
        val applied = ViewInsetsUtils.onApplyInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect starts at the pager's own system insets and can only shrink as children are
        // visited.
        val rect: Rect = owner as Rect
        rect.left = applied.systemLeft()
        rect.top = applied.systemTop()
        rect.right = applied.systemRight()
        rect.bottom = applied.systemBottom()
        val pager: ViewGroup = delegate as ViewPager
        val childCount: Int = pager.childCount
        for (i in 0 until childCount) {
            // Each child receives the same insets the pager applied, not the values reduced by
            // earlier children.
            val childInsets = ViewInsetsUtils.dispatchApplyInsets(pager.getChildAt(i), applied)
            // Each side keeps the smallest value any child reported. For example, with a pager
            // left of 24 and children reporting 24 and 0, the final left is 0.
            rect.left = Math.min(childInsets.systemLeft(), rect.left)
            rect.top = Math.min(childInsets.systemTop(), rect.top)
            rect.right = Math.min(childInsets.systemRight(), rect.right)
            rect.bottom = Math.min(childInsets.systemBottom(), rect.bottom)
        }
        val left: Int = rect.left
        val top: Int = rect.top
        val right: Int = rect.right
        val bottom: Int = rect.bottom
        val builder: InsetsBuilderImpl
        // Both builders start from the applied insets, and only the system insets are then
        // replaced with the per-side minimums.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder = InsetsBuilderImpl30(applied)
        } else {
            builder = InsetsBuilderImpl(applied)
        }
        builder.setSystemInsets(Helper.of(left, top, right, bottom))
        return builder.build()
    }

    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Arrays of 1024 elements or fewer come back unchanged.
        if (elements.size <= 1024) return elements
        val strategies: Array<AuthListener> = owner as Array<AuthListener>
        var trimmed: Array<StackTraceElement> = elements
        var i = 0
        while (i < 1) {
            val strategy: AuthListener = strategies[i]
            if (trimmed.size <= 1024) break
            // The strategy receives the original array, not an earlier trimmed result.
            trimmed = strategy.trimStackTrace(elements)
            i++
        }
        // If the strategy's result is still above 1024 elements, the InsetsBuilder in delegate
        // trims it further.
        return if (trimmed.size > 1024) (delegate as InsetsBuilder).trimStackTrace(trimmed) else trimmed
    }

    override fun get(): Any {
        val api = (delegate as ModuleHolder).get() as CourseApi2
        // Each call builds a new holder from the provider's current API object and the app kept in
        // owner.
        return ClassPublicationHolder(api, (owner as AppHolder).app)
    }

    fun containsId(id: WorkId): Boolean {
        // Synchronized on the delegate monitor shared by all token-store methods in this role.
        synchronized(delegate!!) {
            return ((owner as TokenStore).tokens as LinkedHashMap<*, *>).containsKey(id)
        }
    }

    val attachedUseCases: SessionSettingsCollector
        get() {
            val collector = SessionSettingsCollector()
            val list: MutableList<String> = ArrayList<String>()
            // Entries whose attached flag is false are skipped; the active flag plays no part in
            // this selection.
            for (entry in (delegate as LinkedHashMap<String, AttachInfo>).entries) {
                val value: AttachInfo = entry.value
                if (value.attached) {
                    collector.add(value.sessionConfig)
                    list.add(entry.key)
                }
            }
            AppUtils.debug("UseCaseAttachState", "All use case: " + list + " for camera: " + owner as String?)
            return collector
        }

    fun attachedSessionConfigs(): Collection<*> {
        val list = ArrayList<Any?>()
        for (entry in (delegate as LinkedHashMap<String, AttachInfo>).entries) {
            if (entry.value.attached) {
                list.add(entry.value.sessionConfig)
            }
        }
        // The list is freshly built and wrapped read-only, so callers cannot change it and later
        // map changes do not show up in it.
        return Collections.unmodifiableCollection(list)
    }

    /**
     * Uses the same attached filter as attachedSessionConfigs but collects each entry's use-case
     * config.
     */
    fun attachedUseCaseConfigs(): Collection<*> {
        val list = ArrayList<Any?>()
        for (entry in (delegate as LinkedHashMap<String, AttachInfo>).entries) {
            if (entry.value.attached) {
                list.add(entry.value.useCaseConfig)
            }
        }
        return Collections.unmodifiableCollection(list)
    }

    val currentSession: DataNode?
        get() {
            val view: CachedView = owner as CachedView
            // Returns null until the cached view is fully initialized, even when it already holds
            // a node.
            return if (view.fullyInitialized) (view.indexedNode as IndexedTree).node else null
        }

    /**
     * Forwarded unchanged to the observer in owner, whatever the kind.
     */
    override fun onSubscribe(handle: SubscriptionHandle) {
        (owner as SingleObserver<Any?>).onSubscribe(handle)
    }

    val sessionState: DataNode?
        get() {
            val view: CachedView = delegate as CachedView
            // Same rule as currentSession, but reads the CachedView kept in delegate.
            return if (view.fullyInitialized) (view.indexedNode as IndexedTree).node else null
        }

    fun getLongPreference(key: String?): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database: WorkDatabase = owner as WorkDatabase_Impl
        // The check runs before the query is issued.
        database.assertNotMainThread()
        val cursor: Cursor = database.query(query)
        return try {
            // Returns null both when no row matches the key and when the stored long_value is
            // NULL.
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor is closed and the query released even if reading the row throws.
            cursor.close()
            query.release()
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            // For kind 2 an error is not always forwarded: if the collector already holds items,
            // they are delivered as a success and e is dropped.
            2 -> {
                val collector = delegate as ListCollector
                val items = collector.items as ArrayList<*>?
                val observer: SingleObserver<Any> = owner as SingleObserver<Any>
                if (items == null) {
                    // With no items, the observer gets a NullPointerException whose cause is the
                    // original error.
                    val nullError: Throwable = NullPointerException("Value supplied was null")
                    nullError.initCause(e)
                    observer.onError(nullError)
                } else {
                    observer.onSuccess(items)
                }
            }

            else -> {
                (delegate as RegisterAssistanceManual).onError(e)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // Errors thrown by the callback are not allowed to escape into the HTTP client's callback
        // thread: fatal ones are rethrown and the rest are printed.
        try {
            (owner as HttpResultCallback).onFailure(delegate as HttpCall, e)
        } catch (callbackError: Throwable) {
            FatalErrors.rethrowIfFatal(callbackError)
            callbackError.printStackTrace()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val callback: HttpResultCallback = owner as HttpResultCallback
        val httpCall: HttpCall = delegate as HttpCall
        val parsed: ParsedResponse
        try {
            // Parsing happens before any callback runs; if it fails, the callback gets onFailure
            // and onResponse is never called for this response.
            parsed = httpCall.parseResponse(response)
        } catch (parseError: Throwable) {
            FatalErrors.rethrowIfFatal(parseError)
            try {
                callback.onFailure(httpCall, parseError)
            } catch (callbackError: Throwable) {
                FatalErrors.rethrowIfFatal(callbackError)
                callbackError.printStackTrace()
            }
            return
        }
        try {
            // Callback errors are filtered the same way as in onFailure: fatal ones are rethrown
            // and others are printed.
            callback.onResponse(httpCall, parsed)
        } catch (callbackError: Throwable) {
            FatalErrors.rethrowIfFatal(callbackError)
            callbackError.printStackTrace()
        }
    }

    override fun onSuccess(result: Any) {
        when (kind) {
            2 -> (owner as SingleObserver<Any?>).onSuccess(result)

            4 -> {
                // Result code 0 reports success for the surface in delegate; the matching failure
                // path sends code 1.
                val surfaceResult = SurfaceResult(0, delegate as Surface)
                (owner as Consumer<Any?>).accept(surfaceResult)
            }

            else -> {
                val output: SurfaceOutputHandle = result as SurfaceOutputHandle
                val node: ProcessorNodeImpl = (delegate as ProcessorHolder).node as ProcessorNodeImpl
                // If the node was already released, the output is closed at once and nothing is
                // scheduled.
                if (node.released.get()) {
                    output.close()
                } else {
                    // Otherwise the output is handed to a task that runs on the node's executor.
                    val task = IndexedRunnable(13, node, output)
                    node.execute(task, IndexedTask(output, 24))
                }
            }
        }
    }

    /**
     * The insert runs inside a transaction. It is marked successful only if the insert does not
     * throw, and the transaction is ended in every case.
     */
    fun saveWorkSpec(entry: PreferenceEntry) {
        val database: WorkDatabase = owner as WorkDatabase_Impl
        // The thread check runs before the transaction begins, so a rejected call opens no
        // transaction.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (delegate as WorkSpecDao).insert(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun onWriteReverted(snapshot: Snapshot) {
    }

    /**
     * A "name" key, matched case-insensitively, sets the group's name, with a null value shown as an
     * empty name. Members are cleared only when the "users" key changes, just before rebuilding.
     */
    override fun onUserDataChanged(snapshot: Snapshot) {
        val ref = snapshot.ref
        val key = ref.getKey()
        val chat: GroupChat = delegate as GroupChat
        // The key is checked for null before being compared, and the comparison ignores case.
        if (key != null && ref.getKey().equals("name", ignoreCase = true)) {
            val title: String = if (snapshot.getValue() as String? != null) snapshot.getValue() as String else ""
            // The group info pairs the id held in owner with the new title.
            chat.groupInfo = Student2(owner as String?, title)
            (chat.binding.detailText as TextView).text = title
        }
        // This check also runs after a name update, but a single key cannot match both "name" and
        // "users".
        if (ref.getKey() != null && ref.getKey().equals("users", ignoreCase = true)) {
            chat.memberList.clear()
            val children = snapshot.getChildren()
            while (true) {
                val iterator = children.iterator
                if (!iterator.hasNext()) {
                    // The method ends here once every child has been read; no code follows the
                    // loop.
                    return
                }
                val entry: NamedEntry = iterator.next() as NamedEntry
                // Each member is read from the child ref built from the entry's key, looking at
                // its name, code and rol subnodes in turn.
                val userRef = children.parent.ref.child(entry.key.name)
                val indexed = IndexedTree.of(entry.node)
                val nameRef = userRef.child("name")
                val namePath = NodePath("name")
                val userNode = indexed.node
                val nameNode = userNode.getChild(namePath)
                // A missing or null name is stored as an empty string; code and rol below follow
                // the same rule.
                var name: String? = Snapshot(nameRef, IndexedTree.of(nameNode)).getValue() as String?
                if (name == null) {
                    name = ""
                }
                val codeRef = userRef.child("code")
                val codeNode = userNode.getChild(NodePath("code"))
                var code: String? = Snapshot(codeRef, IndexedTree.of(codeNode)).getValue() as String?
                if (code == null) {
                    code = ""
                }
                val rolRef = userRef.child("rol")
                val rolNode = userNode.getChild(NodePath("rol"))
                var rol: String? = Snapshot(rolRef, IndexedTree.of(rolNode)).getValue() as String?
                if (rol == null) {
                    rol = ""
                }
                chat.memberList.add(UserGroup(name, rol, code))
                // The adapter is notified after every added member, so it refreshes once per
                // member rather than once at the end.
                chat.memberAdapter.notifyDataSetChanged()
            }
        }
    }

    fun hasPendingUseCases(): Boolean {
        // True when either set holds a node; false only when both the pending and lookahead sets
        // are empty.
        return !(((delegate as DispatchingHandler).nodes as NodeSet).isEmpty() &&
            ((owner as DispatchingHandler).nodes as NodeSet).isEmpty())
    }

    fun isUseCaseActive(name: String): Boolean {
        val attachInfos: LinkedHashMap<String, AttachInfo> = delegate as LinkedHashMap<String, AttachInfo>
        // Unknown names count as inactive. For known names only the active flag is returned,
        // regardless of whether the entry is attached.
        if (!attachInfos.containsKey(name)) {
            return false
        }
        return attachInfos[name]!!.active
    }

    override fun then(result: Any?): Task<Any?> {
        // Blocks on get() until the fetch finishes; an exception from the fetch escapes and fails
        // the returned task.
        val settingsJson = (owner as ExecutorHolder).workers.executor.submit(
            SettingsFetchCall(
                this,
                0
            )
        ).get() as JSONObject?
        var writer: FileWriter? = null
        // A null fetch result leaves the cache, the stored settings and the pending task
        // untouched, and only the completed null task is returned.
        if (settingsJson != null) {
            val controller = delegate as SettingsController
            val settings = (controller.parser as SettingsParser).parse(settingsJson)
            val expiresAt: Long = settings.expiresAt
            val cacheStore = controller.cacheStore as SettingsFileStore
            // Log.VERBOSE is 2, so this message appears only when verbose logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry is added to the JSON before it is written, so the cache file carries
                // expires_at.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheStore.file as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (cacheError: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", cacheError)
            } finally {
                // Runs whether or not the writer was ever created, so writer can be null here.
                IoUtils.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings(settingsJson, "Loaded settings: ")
            val instanceId: String = (controller.request as SettingsRequest).instanceId
            // The instance id from the request is saved in preferences under
            // existing_instance_identifier.
            PrefsWriter.putString(
                controller.context as Context,
                "com.google.firebase.crashlytics",
                0, "existing_instance_identifier",
                instanceId
            )
            (controller.currentSettings as AtomicReference<Any?>).set(settings)
            ((controller.pendingTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                .trySetResult(settings)
        }
        return Tasks.forResult(null)
    }

    /**
     * Release bookkeeping happens under this instance's monitor, while the actual unlock happens
     * afterwards, outside it.
     */
    fun releaseLock(safeKey: String) {
        val writeLock: WriteLock
        synchronized(this) {
            val found = (owner as HashMap<String, Any?>)[safeKey]
            Require.notNull(found, "Argument must not be null")
            writeLock = found as WriteLock
            val held: Int = writeLock.interestedThreads
            // A count below 1 means the key is not held, and releasing it throws instead of going
            // negative.
            if (held < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey +
                        ", interestedThreads: " + writeLock.interestedThreads
                )
            }
            writeLock.interestedThreads = held - 1
            // Only the last interested thread removes the entry. For example, a count of 2 drops
            // to 1 and stays mapped, while 1 drops to 0 and is removed.
            if (writeLock.interestedThreads == 0) {
                val removed = (owner as HashMap<String, Any?>).remove(safeKey) as WriteLock
                // The removed object must be the same instance that was just decremented;
                // otherwise the call throws.
                if (removed != writeLock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + writeLock +
                            ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val lockPool: CallbackHandler = delegate as CallbackHandler
                synchronized(lockPool.pool as ArrayDeque<*>) {
                    // At most 10 freed locks are kept in the pool; further ones are dropped.
                    if ((lockPool.pool as ArrayDeque<*>).size < 10) {
                        (lockPool.pool as ArrayDeque<WriteLock>).offer(removed)
                    }
                }
            }
        }
        // Called after the monitor is left, so the unlock runs without holding the map's lock.
        writeLock.lock.unlock()
    }

    fun getWorkStatus(id: WorkId): WorkToken {
        synchronized(delegate!!) {
            // Looks up the token for the id under the shared monitor.
            return (owner as TokenStore).tokenFor(id)
        }
    }

    override fun onEntryAdded(snapshot: Snapshot) {
    }

    fun getWorkSpecsByTag(workSpecId: String): List<*> {
        synchronized(delegate!!) {
            // Removes every token stored for the given id string and returns them.
            return (owner as TokenStore).removeAll(workSpecId)
        }
    }

    fun bindPublicationDetails(config: ConfigResponse) {
        val details: PublicationAuthorization = owner as PublicationAuthorization
        val optionsAdapter = details.optionsAdapter
        val mode: String
        // Responders who can authorize get the editable options mode; everyone else gets the
        // default mode.
        if (config.canResponderAuthorization()) {
            mode = "_DEFAULT_EDIT"
        } else {
            mode = "_DEFAULT"
        }
        optionsAdapter.mode = mode
        optionsAdapter.refresh()
        val checked: Int
        // A responder who cannot authorize sees a read-only form once any radio button is already
        // checked.
        if (!config.canResponderAuthorization()) {
            var i1 = 0
            while (true) {
                if (i1 >= ((details.authView.content as AuthorizationBinding).optionsGroup as RadioGroup).childCount) {
                    checked = 0
                    break
                }
                if ((((details.authView.content as AuthorizationBinding).optionsGroup as RadioGroup)
                        .getChildAt(i1) as RadioButton).isChecked
                ) {
                    // checked is 1 as soon as one checked button is found; the scan stops there.
                    checked = 1
                    break
                }
                i1++
            }
            // With an answer present, every button and the spinner are disabled and the attach and
            // options cards are hidden.
            if (checked != 0) {
                var i2 = 0
                while (i2 < ((details.authView.content as AuthorizationBinding).optionsGroup as RadioGroup).childCount) {
                    ((details.authView.content as AuthorizationBinding).optionsGroup as RadioGroup)
                        .getChildAt(i2).isEnabled = false // Disable all radio buttons
                    i2++
                }
                ((details.authView.content as AuthorizationBinding).optionsSpinner as AppCompatSpinner).isEnabled =
                    false
                ((details.authView.content as AuthorizationBinding).attachCard as CardView).visibility = View.GONE
                ((details.authView.content as AuthorizationBinding).optionsCard as CardView).visibility = View.GONE
            } else {
                ((details.authView.content as AuthorizationBinding).optionsSpinner as AppCompatSpinner).isEnabled =
                    true
                ((details.authView.content as AuthorizationBinding).optionsCard as CardView).visibility = View.VISIBLE
            }
        } else {
            ((details.authView.content as AuthorizationBinding).optionsSpinner as AppCompatSpinner).isEnabled =
                true
            ((details.authView.content as AuthorizationBinding).optionsCard as CardView).visibility = View.VISIBLE
            // Responders who can authorize always count as having no answer, which keeps the
            // editable layout below.
            checked = 0
        }
        // The header section is shown only when the publication has a non-empty authorization
        // list, and only its first entry is read.
        if (details.publication.getAutAdi() != null) {
            if (!details.publication.getAutAdi().isEmpty()) {
                (((details.headerView.header as Header).content as AuthorizationBinding)
                    .container as LinearLayout).visibility = View.VISIBLE
                // conAut picks VISIBLE or INVISIBLE for the confirm card, so the card keeps its
                // space when it is hidden.
                val adi: AutAdi = details.publication.getAutAdi()[0] as AutAdi
                (((details.headerView.header as Header).content as AuthorizationBinding)
                    .confirmCard as CardView).visibility =
                    if (adi.conAut) View.VISIBLE else View.INVISIBLE
                if (adi.adjDocFir) {
                    // The header attach card is shown only while no option is checked.
                    if (checked == 0) {
                        (((details.headerView.header as Header).content as AuthorizationBinding)
                            .attachCard as CardView).visibility = View.VISIBLE
                    }

                    // With an answer present, the attach text and file list stay visible only when
                    // the publication has authorization files.
                    if (checked != 0) {
                        // Hide the attached files section when there are no authorization files
                        if (details.publication.getFilesAuth() == null || details.publication.getFilesAuth()!!.isEmpty()) {
                            ((details.authView.content as AuthorizationBinding).attachDocText as TextView).visibility =
                                View.GONE
                            ((details.authView.content as AuthorizationBinding).filesList as RecyclerView).visibility =
                                View.GONE
                        } else {
                            ((details.authView.content as AuthorizationBinding).attachDocText as TextView).visibility =
                                View.VISIBLE
                            ((details.authView.content as AuthorizationBinding).filesList as RecyclerView).visibility =
                                View.VISIBLE
                        }
                    } else {
                        ((details.authView.content as AuthorizationBinding).attachDocText as TextView).visibility =
                            View.VISIBLE
                        ((details.authView.content as AuthorizationBinding).filesList as RecyclerView).visibility =
                            View.VISIBLE
                    }
                } else {
                    (((details.headerView.header as Header).content as AuthorizationBinding)
                        .attachCard as CardView).visibility = View.GONE
                    (((details.headerView.header as Header).content as AuthorizationBinding)
                        .filesList as RecyclerView).visibility = View.GONE
                    (((details.headerView.header as Header).content as AuthorizationBinding)
                        .attachDocText as TextView).visibility = View.GONE
                }
            }
        }
        // Texts are filled from the config in every case, after all the visibility choices above.
        details.authView.docAdjText.setText(config.getAutDocAdj())
        ((details.authView.content as AuthorizationBinding).responseText as TextView).text = config.getAutRes()
        ((details.authView.content as AuthorizationBinding).confirmText as TextView).text = config.getAutParConfirm()
        ((details.authView.content as AuthorizationBinding).attachDocText as TextView).text = config.getAutAdjDocTxt()
        ((details.authView.content as AuthorizationBinding).optionsText as TextView).text = config.getAutOptions()
        ((details.authView.content as AuthorizationBinding).constancyText as TextView).text = config.getAutImConst()
        ((details.authView.content as AuthorizationBinding).confirmCard as CardView).setOnClickListener(
            PublicationDetailsClickListener(
                details.screen, 3
            )
        )
        // Shown last, using the PublicationsDetails kept in delegate, which may be null.
        details.showDetails(
            details.detailsState,
            details.headerView.rootLayout as RelativeLayout,
            delegate as PublicationsDetails?
        )
    }

    /**
     * Removes and returns the token for the id under the shared monitor; the result is nullable.
     */
    fun getDependencies(id: WorkId): WorkToken? {
        synchronized(delegate!!) {
            return (owner as TokenStore).remove(id)
        }
    }
}
