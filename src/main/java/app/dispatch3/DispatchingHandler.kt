package app.dispatch3

import adapters2.ActionCallback
import adapters2.DocumentListFragment
import adapters2.ResponseMapper
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.api.CourseApi2
import app.async.dispatch.ListenerCallback
import app.async.dispatch.ListenerEntry
import app.async.dispatch.ListenerRegistry
import app.auth.CallbackRunnable
import app.auth.CameraIdInfo
import app.bitmap.BitmapTarget
import app.bounds.Bound
import app.cache.ChildFilter
import app.callbacks.DataCallback
import app.collections.NodeVector
import app.concurrent.CancellableFuture
import app.concurrent.Completer
import app.camera.CancelledFailure
import app.camera.DataResult
import callbacks.ResultCallback
import app.connection.WebSocketConnection
import app.core3.ApiClient
import app.core3.UserPreferences
import app.courses.notebook.AppComponents
import app.courses.notebook.AppContext
import app.database.DataEventListener
import app.database.EventKey
import app.database.ResultEvent
import app.decoding.DecodeListener
import app.dialogs.DialogCallback
import app.ui.ActionDispatcher
import app.failures.FailureHolder
import app.format.FormatUtils
import app.handlers.CallbackHandler
import app.imageoptions.DecodeOptions
import app.imaging.AnimatedImageResource
import app.imaging.BitmapCallback
import app.imaging.BufferHolder
import app.inject.Provider
import app.layout.ListFactory
import app.links.LinkSpan
import app.map.MapHelpers
import app.media.factory.ProtoListFactory
import app.messaging.MessagingHelper
import app.messaging.TaskContinuations
import app.messaging.TaskExecutors
import app.model2.Tramite
import app.model2.TramiteStep
import app.model2.UploadedFile
import app.modifier.ModifierNode
import app.modules.ModuleProvider
import app.node.DepthComparator
import app.node.DepthSortedSet
import app.node.GlobalPositionedModifier
import app.node.LayoutModifierNode
import app.node.Measurement
import app.node.NodeRoot
import app.node.NodeUtils
import app.observers.StateObserver
import app.pool.ObjectPool
import app.quirks.QuirkRegistry
import schedulers.SchedulerProvider
import app.schedulers.Schedulers
import app.snapshot.ChildKey
import app.snapshot.ChildrenNode
import app.snapshot.HashBuilder
import app.snapshot.HashVisitor
import app.snapshot.IndexedNode
import app.snapshot.LeafNode
import app.snapshot.NamedNode
import app.snapshot.Node
import app.snapshot.NodeFactory
import app.socket.PendingEvent
import app.socket.SessionLog
import app.sync.EventSource
import app.sync.ListSink
import app.sync.WriteTree
import app.sync.WriteTreeRef
import app.sync.WriteTreeView
import app.task.DispatchRunnable
import app.task.QrBookHolder
import app.task.SqlQuery
import app.terms.TermsConfig
import urls.UrlBuilder
import app.ui4.CommonUtils
import app.util3.AppInstance
import app.utilities.Check
import app.utilities.Tree
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import maps.delegate.DrawableLoader
import net.renladex.Call
import net.renladex.CallResponse
import net.renladex.Callback
import net.renladex.CallbackExecutor
import net.renladex.Converter
import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.http.header.ExpHeader
import pe.telbevio.modules.partsTable.PartsTableDetails
import pe.telbevio.modules.partsTable.PartsTablePendingRegulation
import pe.telbevio.modules.publication.details.PublicationDetails
import util.futures.FutureCallback
import util.futures.TaskRunnable
import java.io.IOException
import java.util.concurrent.Executor

// One class serving many small callbacks; `kind` selects the behaviour, `target` and `payload` hold its state.
class DispatchingHandler : DataCallback,
                           FutureCallback,
                           ListenerRegistry,
                           Continuation<Bundle, Task<*>>,
                           Callback,
                           DataEventListener,
                           Converter,
                           ResultCallback,
                           BitmapCallback,
                           DialogCallback,
                           Provider {

    /**
     * Fixed at construction. Every member casts target and payload to the types its kind expects,
     * so a mismatched kind fails with ClassCastException on first use.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(source: ImageDecoder.Source, width: Int, height: Int, options: DecodeOptions): AnimatedImageResource {
            val drawable = ImageDecoder.decodeDrawable(source, DecodeListener(width, height, options))
            // Any decoded drawable that is not animated is rejected with IOException.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedImageResource(drawable, 2)
        }

        @JvmStatic
        fun updateNodeTree(node: Measurement) {
            val state = node.state
            val typeCode = state.typeCode
            var index = 0

            // The modifier chain is walked only for type code 5 when the node is not lookahead,
            // pending or dirty and reports ready. Every other node goes straight to clearing
            // needsRemeasure and visiting its children.
            if (typeCode == 5 && !state.isLookahead && !state.isPending && !node.isDirty && node.isReady()) {
                var current: ModifierNode? = node.chain.head as ModifierNode

                // The aggregate mask tells whether any node from here down carries bit 0x100. When
                // none does, the whole chain is skipped.
                if ((current!!.aggregateChildMask and 0x100) != 0) {
                    while (current != null) {
                        if ((current.kindSet and 0x100) != 0) {
                            var entry: ModifierNode? = current
                            var stack: NodeVector? = null

                            while (entry != null) {
                                if (entry is GlobalPositionedModifier) {
                                    NodeUtils.recordBoundary(entry, 256)
                                    if (entry.element == null) {
                                        throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.layout.OnGloballyPositionedModifier")
                                    }
                                    throw ClassCastException()
                                }

                                if ((entry.kindSet and 0x100) != 0 && entry is LayoutModifierNode) {
                                    var count = 0
                                    var delegate: ModifierNode? = null
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            if (++count == 1) {
                                                entry = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (entry != null) {
                                                    stack.add(entry)
                                                    entry = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }

                                    if (count == 1) {
                                        continue
                                    }
                                }

                                // The next entry comes from whatever NodeUtils.drainStack returns
                                // for the collected stack. A null result ends the inner loop.
                                entry = NodeUtils.drainStack(stack)
                            }
                        }

                        // Walking stops as soon as no remaining child in the chain carries bit
                        // 0x100.
                        if ((current.aggregateChildMask and 0x100) == 0) break

                        current = current.child
                    }
                }
            }

            // The flag is cleared on every node visited, and children are then visited
            // depth-first. Recursion depth equals tree depth.
            node.needsRemeasure = false
            val children = node.children()
            val size = children.size

            // The size check keeps the do-while from reading items[0] on an empty child list.
            if (size > 0) {
                val items = children.array
                do {
                    updateNodeTree(items[index] as Measurement)
                } while (++index < size)
            }
        }

        @JvmStatic
        fun hashNode(node: Node, hashBuilder: HashBuilder) {
            if (node.isLeafNode()) {
                val leaf = node as LeafNode
                hashBuilder.beginPart()
                // partStart is recorded before the leaf's representation is appended, so the part
                // begins at this leaf.
                hashBuilder.partStart = hashBuilder.position
                hashBuilder.builder.append(leaf.hashRepresentation(2))
                hashBuilder.hasContent = true
                val config = hashBuilder.config

                // The builder finishes the current part only once its text passes
                // config.maxLength. Even then, the node at the current position must be empty or
                // have a priority other than ChildKey.PRIORITY.
                if (hashBuilder.builder.length > config.maxLength &&
                    (hashBuilder.nodeAt(hashBuilder.position).isEmpty() ||
                        hashBuilder.nodeAt(hashBuilder.position).priority != ChildKey.PRIORITY)) {
                    hashBuilder.finish()
                }
            } else {
                // A non-leaf node must be a non-empty ChildrenNode. Empty nodes and other node
                // types throw instead of being hashed.
                if (node.isEmpty()) {
                    throw IllegalArgumentException("Can't calculate hash on empty node!")
                }

                if (node !is ChildrenNode) {
                    throw IllegalStateException("Expected children node, but got: $node")
                }

                node.forEachChild(HashVisitor(hashBuilder), true)
            }
        }

        @JvmStatic
        fun setTermsText(context: Context, config: TermsConfig, buttonText: Int, textId: Int, view: TextView) {
            val handler = DispatchingHandler(context, config, buttonText)
            val hasButton = buttonText != -1
            val tosEmpty = TextUtils.isEmpty(config.tosUrl)
            val privacyUrl = config.privacyUrl
            val privacyEmpty = TextUtils.isEmpty(privacyUrl)

            // Text is built only when both URLs are non-empty. Otherwise payload stays null, and
            // the view's text is set to null below.
            val string: String? = if (!tosEmpty && !privacyEmpty) {
                // The placeholder order must match the argument order of the string resource. With
                // a button, "%BTN%" is the first format argument; without one, "%TOS%" is.
                val placeholders: Array<Any> = if (hasButton) {
                    arrayOf("%BTN%", "%TOS%", "%PP%")
                } else {
                    arrayOf("%TOS%", "%PP%")
                }
                context.getString(textId, *placeholders)
            } else {
                null
            }

            if (string != null) {
                val spannableStringBuilder = SpannableStringBuilder(string)
                handler.payload = spannableStringBuilder

                val indexOf = spannableStringBuilder.toString().indexOf("%BTN%")
                // "%BTN%" is 5 characters long, so a match at index 10 replaces characters 10 to
                // 14 with the button label.
                if (indexOf != -1) {
                    val buttonLabel = context.getString(buttonText)
                    (handler.payload as SpannableStringBuilder).replace(indexOf, 5 + indexOf, buttonLabel)
                }

                // Each placeholder is searched again in the current text, because replacing
                // "%BTN%" with a label of a different length moves every later index.
                handler.replaceLinkText("%TOS%", 2131951888, config.tosUrl)
                handler.replaceLinkText("%PP%", 2131951865, privacyUrl)
            }

            // LinkMovementMethod routes touches on the view to clickable spans in its text. It is
            // set even when the text ends up null.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = handler.payload as SpannableStringBuilder?
        }
    }

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * The argument order differs from the three-argument constructor: payload comes before target
     * here.
     */
    constructor(kind: Int, payload: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.target = database
        this.payload = DatabaseWrapper(database, 0)
    }

    constructor(posts: List<*>, hashes: List<*>) {
        this.kind = 27
        // Posts and hashes must pair up as separators and parts, with exactly one fewer post than
        // hashes: 3 hashes need 2 posts, and any other count throws before either list is stored.
        if (posts.size != hashes.size - 1) {
            throw IllegalArgumentException("Number of posts need to be n-1 for n hashes in CompoundHash")
        }
        this.target = posts
        this.payload = hashes
    }

    constructor(source: EventSource) {
        this.kind = 22
        this.target = source.eventTarget
        this.payload = source.getLogger("EventRaiser")
    }

    /**
     * Kind 12 starts with a null payload. setTermsText fills it with the text being built.
     */
    constructor(context: Context, config: TermsConfig, buttonText: Int) {
        this.kind = 12
        this.target = context
    }

    constructor(cameraId: String) {
        this.kind = 1
        this.target = QuirkRegistry.instance.getQuirk(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
        this.payload = CameraIdInfo(cameraId)
    }

    /**
     * A null app is logged and rejected with RuntimeException. Otherwise the app is initialized
     * before its database URL is read.
     */
    constructor(app: AppInstance?) {
        this.kind = 10
        HashSet<Any>()
        this.payload = app
        if (app == null) {
            Log.e("FirebaseDatabase", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
            Log.e("FirebaseDatabase", "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database.")
            Log.e("FirebaseDatabase", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
            throw RuntimeException("You need to call FirebaseApp.initializeApp() before using Firebase Database.")
        }
        app.ensureInitialized()
        this.target = app.databaseUrl
    }

    constructor(view: View) {
        this.kind = 29
        this.target = view
        this.payload = DrawableLoader.create(QrBookHolder(this, 13))
    }

    /**
     * The new handler registers itself as the client's handler.
     */
    constructor(connection: WebSocketConnection, client: SessionLog) {
        this.kind = 13
        this.payload = connection
        this.target = client
        client.handler = this
    }

    /**
     * Only kinds 6, 14, 15 and 28 preset their state here. Any other kind leaves target and
     * payload null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                this.target = MutableLiveData<Any>()
                this.payload = HashMap<Any, Any>()
            }

            14 -> {
                this.target = DrawableLoader.create(NodeRoot.instance)
                val comparator = DepthComparator(1)
                this.payload = DepthSortedSet(comparator)
            }

            15 -> {
                this.target = NodeVector(arrayOfNulls<Measurement>(16))
            }

            28 -> {
                this.target = ProtoListFactory(13)
                this.payload = ObjectPool()
            }
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            // Only kind 3 forwards errors; every other kind ignores them.
            3 -> (target as RegisterAssistanceManual).onError(e)
            else -> {}
        }
    }

    override fun onError(message: String) {
        val details = payload as PublicationDetails
        details.dismissDialog()
        details.showSnackbar(
            details.binding.root as RelativeLayout,
            "No se pudo registrar su asistencia en la clase seleccionada." + message,
        )
    }

    override fun onDataLoaded(first: Any?, second: Any?) {
        when (kind) {
            3 -> {
                // Kind 3 passes the payload list first and the second argument second.
                val list = second as ArrayList<*>
                (target as RegisterAssistanceManual).onListsLoaded(payload as ArrayList<*>?, list)
            }

            else -> {
                // The other kinds expect a step, an action name, a Tramite payload and a
                // CallbackHandler target. Unknown action names do nothing.
                val step = first as TramiteStep
                val action = second as String
                val tramite = payload as Tramite
                val handler = target as CallbackHandler
                val fragment = handler.target as DocumentListFragment

                when (action) {
                    "_INSCRIPTION" -> {
                        val context = (fragment.b.root as RelativeLayout).context
                        val intent = Intent(context, PartsTableDetails::class.java)
                        val idExp = tramite.idExp
                        // Missing ids are sent as empty strings, so both extras are always
                        // present.
                        intent.putExtra("IdExp", idExp ?: "")
                        val idExpFlu = step.idExpFlu
                        intent.putExtra("IdExpFlu", idExpFlu ?: "")
                        fragment.openScreen(intent)
                    }

                    "_PENDING_REG" -> {
                        val context = (fragment.b.root as RelativeLayout).context
                        val intent = Intent(context, PartsTablePendingRegulation::class.java)
                        val idExp = tramite.idExp
                        intent.putExtra("IdExp", idExp ?: "")
                        val idExpFlu = step.idExpFlu
                        intent.putExtra("IdExpFlu", idExpFlu ?: "")
                        fragment.pickFolderLauncher.launch(intent)
                    }

                    "_DOWNLOAD" -> {
                        val filesFlow: Collection<*>? = step.filesFlow
                        if (filesFlow != null && !filesFlow.isEmpty()) {
                            val files = step.filesFlow!!
                            // Only the first file of filesFlow is delivered.
                            val file: UploadedFile = files[0]

                            if (!fragment.mProgress.isShowing) {
                                fragment.mProgress.show()
                            }

                            val systemData = fragment.systemData
                            val maq = UrlBuilder.join(systemData.prefix as String?, "|", systemData.suffix as String?)
                            val controller = fragment.controller
                            val idExp = tramite.idExp ?: ""
                            // A missing entity type defaults to "_VIRTUAL".
                            val tipEnt = tramite.tipEnt ?: "_VIRTUAL"
                            val rutEnc = file.rutEnc ?: ""
                            val nomArc = file.nomArc ?: ""

                            val context = controller.context
                            val session = UserPreferences(context)
                            val userId = session.userId
                            val idPerEnc = session.idPerEnc
                            val token = session.token
                            val header = ExpHeader(idExp, tipEnt, userId, maq, idPerEnc, token)
                            val url = UrlBuilder.append(session.schoolUrl, "/MesaDePartes/MesaDePartes/Entregar_Expediente")

                            // The request runs on the computation scheduler, and its result
                            // reaches ActionCallback on the main thread.
                            ApiClient
                                .getNotificationService(context)
                                .post(url, header)
                                .map(ResponseMapper.CHECK_APPROVAL_C)
                                .subscribeOn(Schedulers.computation)
                                .observeOn(SchedulerProvider.mainThread())
                                .subscribe(ActionCallback(controller, rutEnc, nomArc))
                        } else {
                            Log.d("info", "download")
                        }
                    }
                }
            }
        }
    }

    override fun onFailure2(t: Throwable) {
        when (kind) {
            4 -> {
                // For kind 4, a CancelledFailure cancels the payload future, and any other failure
                // completes the target with null. Every other kind fails the completer with the
                // error.
                if (t is CancelledFailure) {
                    FormatUtils.logResult(null, (payload as CancellableFuture).cancel(false))
                } else {
                    FormatUtils.logResult(null, (target as Completer).complete(null))
                }
            }

            else -> (target as Completer).fail(t)
        }
    }

    override fun onClosed() {
        val details = payload as PublicationDetails
        details.dismissDialog()
        CommonUtils.closeScreen(details)
    }

    @Suppress("UNCHECKED_CAST")
    override fun addListener(executor: Executor, callback: ListenerCallback) {
        // Both addListener and removeListener lock on the observer map itself, so adding and
        // removing the same callback never interleave.
        synchronized(payload as HashMap<*, *>) {
            val observers = payload as HashMap<Any?, Any?>
            // Re-adding a callback deactivates its previous entry before replacing it. Both the
            // old and new entries are posted to the main handler.
            val previous = observers[callback] as ListenerEntry?
            if (previous != null) {
                previous.active.set(false)
            }
            val entry = ListenerEntry(executor, callback as StateObserver)
            observers[callback] = entry
            MapHelpers.getMainHandlerHolder().execute(CallbackRunnable(this, previous, entry, 2))
        }
    }

    override fun onResult(errorCode: String?, errorMessage: String?) {
        val error = if (errorCode != null) EventKey.of(errorCode, errorMessage) else null
        val list = (target as WriteTreeView).collectEvents(error)
        ((payload as ActionDispatcher).target as ListSink).setItems(list)
    }

    override fun onEvent(error: EventKey) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeListener(callback: ListenerCallback) {
        synchronized(payload as HashMap<*, *>) {
            val entry = (payload as HashMap<Any?, Any?>).remove(callback) as ListenerEntry?
            if (entry != null) {
                // The entry is deactivated inside the lock, before its removal is posted to the
                // main handler.
                entry.active.set(false)
                MapHelpers.getMainHandlerHolder().execute(DispatchRunnable(7, this, entry))
            }
        }
    }

    @Throws(IOException::class)
    override fun onResourceReady(pool: BitmapTarget, bitmap: Bitmap?) {
        // A stored decode error is rethrown. Any bitmap received is returned to the pool before
        // the throw.
        val error = (payload as FailureHolder).error
        if (error != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw error
        }
    }

    override fun reset() {
        val holder = target as BufferHolder
        synchronized(holder) {
            // The limit is restored to the full buffer size under the holder's own lock.
            holder.limit = holder.buffer.size
        }
    }

    override fun get(): Any {
        val api = (payload as ModuleProvider).get() as CourseApi2
        return AppComponents(api, (target as AppContext).app)
    }

    fun addNode(node: Measurement) {
        // Unattached nodes are rejected with a warning and a NullPointerException rather than
        // added to the set.
        if (!node.isAttached()) {
            ListFactory.warn("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        }
        (payload as DepthSortedSet).add(node)
    }

    fun resolveSnapshot(key: ChildKey, filter: ChildFilter): Node? {
        val view = payload as WriteTreeView
        val path = (target as WriteTreeRef).child(key)
        var node = (view.tree as WriteTree).complete(path)
        // A complete node from the write tree wins. Otherwise only keys matched by the filter are
        // resolved from its indexed node, and other keys give null.
        if (node == null) {
            node = if (filter.matches(key)) {
                (view.tree as WriteTree).subtree(path).resolve((filter.index as IndexedNode).node.getImmediateChild(key))
            } else {
                null
            }
        }
        return node
    }

    override fun onMessage(snapshot: ResultEvent) {
        val builder = StringBuilder()
        val children = snapshot.children()
        val details = payload as ChatDetails

        while (true) {
            val iterator = children.source
            if (!iterator.hasNext()) break
            val child = iterator.next() as NamedNode
            val reference = children.snapshot.reference.child(child.name.key)
            IndexedNode.validate(child.node)
            // The session's own user is left out. Every other key is followed by "|", so members
            // "a" and "b" give "a|b|".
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
        details.sendNotification(title, target as String?, "_GROUP", description, user, cod, members)
    }

    fun calculateCompleteEventChildren(node: Node): Node {
        val view = payload as WriteTreeView
        var result: Node = NodeFactory.EMPTY
        val tree = view.tree as WriteTree
        val path = target as WriteTreeRef
        val complete = tree.complete(path)

        // A complete node replaces the computed result. A complete leaf yields NodeFactory.EMPTY
        // because a leaf has no children to copy.
        if (complete != null) {
            if (!complete.isLeafNode()) {
                for (child in complete) {
                    result = result.updateImmediateChild(child.name, child.node)
                }
            }
        } else {
            // Children of the given node are first resolved against the write subtree under their
            // own names.
            val subtree = (view.tree as WriteTree).subtree(path)
            for (child in node) {
                val resolved = subtree.subtree(WriteTreeRef(child.name)).resolve(child.node)
                result = result.updateImmediateChild(child.name, resolved)
            }

            // Children held directly in the write subtree are applied last, so they override the
            // resolved ones.
            val list = ArrayList<NamedNode>()
            val root = subtree.root
            val value = root.value
            // When the subtree root has a value, all of its children are taken. Otherwise only
            // child trees that hold a value are taken.
            if (value != null) {
                for (child in value as Node) {
                    list.add(NamedNode(child.name, child.node))
                }
            } else {
                for (entry in root.children as Iterable<Map.Entry<*, *>>) {
                    val childTree = entry.value as Tree
                    if (childTree.value != null) {
                        list.add(NamedNode(entry.key as ChildKey, childTree.value as Node))
                    }
                }
            }

            for (child in list) {
                result = result.updateImmediateChild(child.name, child.node)
            }
        }

        return result
    }

    fun calcCompleteEventCache(childPath: WriteTreeRef, existingEventSnap: Node?, existingServerSnap: Node?): Node? {
        val view = payload as WriteTreeView
        Check.assertTrue("Either existingEventSnap or existingServerSnap must exist", existingEventSnap != null || existingServerSnap != null)
        val path = (target as WriteTreeRef).append(childPath)
        // A complete write at the path means no cache needs computing, so null is returned.
        return if ((view.tree as WriteTree).complete(path) != null) {
            null
        } else {
            val subtree = (view.tree as WriteTree).subtree(path)
            if (subtree.root.isEmpty()) {
                existingServerSnap!!.getChild(childPath)
            } else {
                subtree.resolve(existingServerSnap!!.getChild(childPath))
            }
        }
    }

    fun getDependentWorkIds(id: String): ArrayList<String> {
        val query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        query.bindString(1, id)
        val database: WorkDatabase = target as WorkDatabase_Impl
        // The cursor and the query are both released in finally, even when reading a row throws.
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        val list: ArrayList<String>
        try {
            // Capacity is presized to the row count.
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    override fun onFailure(call: Call, t: Throwable) {
        (payload as CallbackExecutor).executor.execute(CallbackRunnable(this, target as Callback?, t, 4))
    }

    override fun onResponse(call: Call, response: CallResponse) {
        (payload as CallbackExecutor).executor.execute(CallbackRunnable(this, target as Callback?, response, 3))
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 4 always completes with null. Other kinds complete with the payload, not with
            // the result argument.
            4 -> FormatUtils.logResult(null, (target as Completer).complete(null))
            else -> (target as Completer).complete(payload as DataResult?)
        }
    }

    fun postEvent(event: PendingEvent) {
        (payload as WebSocketConnection).executor.execute(TaskRunnable(9, this, event, false))
    }

    fun removeNode(node: Measurement): Boolean {
        if (!node.isAttached()) {
            ListFactory.warn("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
        return (payload as DepthSortedSet).remove(node)
    }

    override fun onToggled(checked: Boolean) {
        val details = payload as PublicationDetails
        details.dismissDialog()
        val intent = Intent("android.intent.action.VIEW")
        intent.data = target as Uri?
        details.startActivity(intent)
    }

    fun replaceLinkText(placeholder: String, stringId: Int, url: String?) {
        val indexOf = (payload as SpannableStringBuilder).toString().indexOf(placeholder)
        if (indexOf != -1) {
            val context = target as Context
            val string = context.getString(stringId)
            (payload as SpannableStringBuilder).replace(indexOf, placeholder.length + indexOf, string)
            // The span covers only the inserted label. "%TOS%" found at 20 and replaced by a
            // 16-character label gets a span from 20 to 36.
            val end = string.length + indexOf
            (payload as SpannableStringBuilder).setSpan(LinkSpan(context, url), indexOf, end, 0)
        }
    }

    override fun then(task: Task<Bundle>): Task<*> {
        val helper = target as MessagingHelper
        var result: Task<*> = task
        if (task.isSuccessful) {
            val bundle: Bundle? = task.result
            // The follow-up request is sent only for a successful result that contains
            // "google.messenger". In every other case the original task is returned unchanged.
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = helper.sendRequest(payload as Bundle).onSuccessTask(TaskExecutors.DIRECT, TaskContinuations.IGNORE)
            }
        }
        return result
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 2 prints target as the lower bound and payload as the upper bound.
            2 -> "Bounds{lower=" + (target as Bound?) + " upper=" + (payload as Bound?) + "}"
            14 -> (payload as DepthSortedSet).toString()
            else -> super.toString()
        }
    }

    fun writeString(message: String) {
        val client = target as SessionLog
        synchronized(client) {
            // Appends are serialized on the client, so concurrent messages are not interleaved.
            // Each message is encoded with SessionLog.CHARSET and tagged with type byte 1.
            client.append(1.toByte(), message.toByteArray(SessionLog.CHARSET))
        }
    }

    fun getServerCache(path: WriteTreeRef): Node? {
        val fullPath = (target as WriteTreeRef).append(path)
        return ((payload as WriteTreeView).tree as WriteTree).complete(fullPath)
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any {
        val body = value as ResponseBody
        val type = target as Class<*>
        try {
            // Runtime and IO exceptions pass through unchanged, while other exceptions are
            // wrapped. The body is closed in every case, including a null result.
            val result = (payload as Persister).read(type, body.charStream(), true)
                ?: throw IllegalStateException("Could not deserialize body as $type")
            return result
        } catch (ex: RuntimeException) {
            throw ex
        } catch (ex: IOException) {
            throw ex
        } catch (ex: Exception) {
            throw RuntimeException(ex)
        } finally {
            body.close()
        }
    }
}
