/*
 * Runs one of many unrelated jobs, chosen by the kind value fixed at construction, and casts
 * target to whatever type that job needs. Most kinds make a single call on the target. The longer
 * ones load an emoji font and report to a callback guarded by a lock, start an HTTP login, poll a
 * flag before closing a screen, write or flush a queue under its lock, or compare accessibility
 * text between two node snapshots. Kinds 20, 21, 26 and the else branch block the calling thread
 * while they sleep or wait on a future. A target whose type does not match its kind fails at the
 * cast with a ClassCastException.
 */
package app.dispatch4

import app.callback2.ActionDispatcher
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.util.Log
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.core3.ApiClient
import app.calendar5.CalendarFragment
import app.camera.BufferedQueue
import app.camera.CaptureSessionState
import androidx.camera.lifecycle.ProcessCameraProvider
import capture.SemanticsTracker
import capturecompat.ContentCaptureApi
import capturecompat.ViewIdProvider
import app.collections.CollectionUtilsL
import java.nio.ByteBuffer
import com.yume.calendar.MaterialCalendarView
import app.helper.AppHelper
import errors.Errors
import files.FileMapper
import app.dashboard.listeners.ForwardingCallback
import app.callback.ResultCallback4
import app.network.callbacks.ResponseMapper
import nodes.PropertyKey
import nodes.PropertyKeys
import pe.telbevio.SiaNetActivity
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.login.LoginActivity
import pe.telbevio.modules.http.header.LoginHeader
import pe.telbevio.modules.library.librarian.LibrarianEdit
import pe.telbevio.modules.library.librarian.LibrarianLoadQRBook
import pe.telbevio.modules.splash.Splash
import pe.telbevio.profile.family.myChildren.ChildDetailActivity
import pe.telbevio.profile.mobility.login.LoginMobility
import pe.telbevio.profile.student.course.detail.exam.ExamActivity
import pe.telbevio.tools.Loading
import pe.telbevio.tools.ProgressBar
import pe.telbevio.tools.Splash2
import pe.telbevio.tools.constructors.School
import platform.NodeEntry
import platform.NodeSnapshot
import app.library.forms.ScannerFragment
import schedulers.SchedulerPool
import service.EmojiMetadataRepo
import service.IntentTaskHolder
import storage.OwlHolder
import app.dispatch6.TaggedDispatcher
import text.TextValue
import typeface.TypefaceBuilder
import schedulers.SchedulerProvider
import urls.UrlBuilder
import app.alrelia.AlreLiaFragment
import app.library.WebChromeHandler
import java.util.ArrayDeque
import pe.telbevio.R

// Shared Runnable that runs one of several posted tasks, chosen by kind.
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        // Kinds 7, 10, 14, 16 and 23 have no branch of their own, so they reach the else branch
        // like any other value not listed here.
        when (kind) {
            0 -> {
                val loader = target as EmojiFontLoader
                // The callback is read under loader.lock, the same lock used later to deliver the
                // result, so a callback cleared before the fetch skips the whole load.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val font = loader.fetchFont()
                    val resultCode = font.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Only result code 0 continues. Any other code, including 2 after its empty
                    // locked block, is turned into a RuntimeException and reaches the catch below,
                    // which reports it through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo = try {
                        // The two trace sections are nested, and each endSection sits in its own
                        // finally, so both sections are closed even when building the typeface,
                        // mapping the file or creating the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.create(loader.context, arrayOf(font), 0)
                        val buffer = FileMapper.mapFile(loader.context, font.uri)
                        // A null typeface or a null mapped buffer is treated as a failed open and
                        // goes to onFailed rather than into EmojiMetadataRepo.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            val metadata: ByteBuffer = buffer
                            EmojiMetadataRepo(typeface, metadata)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The result is delivered under the lock, and the callback may be null by this
                    // point, in which case nothing is delivered. cleanUp runs after delivery on
                    // both the success path and the failure path.
                    synchronized(loader.lock) {
                        loader.callback?.onLoaded(repo)
                    }
                    loader.cleanUp()
                } catch (e: Throwable) {
                    synchronized(loader.lock) {
                        loader.callback?.onFailed(e)
                    }
                    loader.cleanUp()
                }
            }
            1 -> (target as ChildDetailActivity).moveArrows(0)
            2 -> {
                val activity = target as LoginMobility
                val userBinding = activity.binding
                // Each call reads activity.binding again. If binding is null, text is null and
                // toString() yields "null" rather than an empty string.
                val user = (if (userBinding != null) (userBinding.userInput as EditText).text else null).toString()
                val passwordBinding = activity.binding
                val password = (if (passwordBinding != null) (passwordBinding.passwordInput as EditText).text else null).toString()
                val dialog = activity.loadingDialog
                // The dialog is shown only if it exists and is not already visible, so showing it
                // twice is avoided.
                if (dialog != null && !dialog.isShowing) {
                    activity.loadingDialog?.show()
                }
                val holder = activity.disposableHolder
                // Without a disposableHolder the login request is never sent, although the loading
                // dialog may already be showing.
                if (holder != null) {
                    val applicationContext = activity.applicationContext
                    val school = activity.school
                    val baseUrl = school?.url1
                    val handler = ResultCallback4(activity, user)
                    val url = UrlBuilder.join(baseUrl, "/Movilidad/Acceso")
                    // The POST carries the user and password in a LoginHeader. Its response is
                    // passed through ResponseMapper(21), the request runs on
                    // SchedulerPool.background, and results are delivered on the main thread to
                    // ResultCallback4 by way of ForwardingCallback.
                    val observable = ApiClient.create(applicationContext).post(url, LoginHeader(user, password))
                        .concatMap(ResponseMapper(21))
                        .subscribeOn(SchedulerPool.background)
                        .observeOn(SchedulerProvider.mainThread())
                    val callback = ForwardingCallback(handler, 10)
                    observable.subscribe(callback)
                    // The callback that subscribed is kept in holder.disposable, so the holder
                    // keeps a reference to the running request.
                    holder.disposable = callback
                }
            }
            3 -> (target as AlreLiaFragment).loadConferences()
            4 -> ((target as WebChromeHandler).activity as ExamActivity).onBackPressed()
            5 -> persistJoinedStrings()
            6 -> {
                val holder = target as IntentTaskHolder
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + holder.intent.action + " finishing.")
                // Completes the task with a null result after the timeout warning has been logged.
                holder.taskSource.trySetResult(null)
            }
            8 -> {
                val context = (target as SiaNetActivity).applicationContext
                Log.d("name device", AppHelper(context).getDeviceInfo().deviceName as String)
            }
            9 -> tenRunnable(target as SemanticsTracker)
            11 -> {
                val frag = target as CalendarFragment
                if (frag.progressDialog.isShowing) {
                    frag.progressDialog.dismiss()
                }
            }
            12 -> {
                // Kinds 12 and 24 reach their real object through the wrapper's own target field.
                // Kind 11 uses the fragment directly.
                val frag = (target as TaggedDispatcher).target as CalendarFragment
                if (frag.progressDialog.isShowing) {
                    frag.progressDialog.dismiss()
                }
            }
            13 -> (target as DetailsCalendarActivity).checkPermissionsAndDownload()
            15 -> (target as CameraDevice).close()
            17 -> flushPending()
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val captureSessions = target as LinkedHashSet<CaptureSessionState>
                for (captureSession in captureSessions) {
                    // Each session is passed to its own onSessionFinished. The set is iterated in
                    // insertion order because it is a LinkedHashSet.
                    captureSession.onSessionFinished(captureSession)
                }
            }
            19 -> {
                val activity = target as LoginActivity
                val user = activity.userInput.text.toString()
                val password = activity.passwordInput.text.toString()
                activity.attemptLogin(
                    user,
                    password,
                    School(
                        activity.schoolName,
                        activity.schoolTag,
                        activity.schoolUrl1,
                        activity.schoolUrl2,
                        activity.schoolUrl3,
                        activity.showDebit,
                        activity.facElectronic
                    )
                )
            }
            20 -> {
                val loading = target as Loading
                // Checks about every 100 ms. Only a Boolean false taken from "_STATUS_LOADING"
                // ends the wait; null or a non-Boolean value keeps the loop going. Clearing active
                // is what stops the loop once the screen is finished.
                while (loading.active) {
                    Thread.sleep(100L)
                    val isLoading = TaggedDispatcher.take("_STATUS_LOADING") as? Boolean
                    if (isLoading == false) {
                        loading.active = false
                        loading.finish()
                        loading.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
                    }
                }
            }
            21 -> {
                val progressBar = target as ProgressBar
                // Waits on the static ProgressBar.waiting flag, which is shared by all instances,
                // checking every 80 ms. An interrupted sleep is printed and the wait continues.
                while (ProgressBar.waiting) {
                    try {
                        Thread.sleep(80L)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                progressBar.finish()
                progressBar.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
            }
            22 -> {
                val splash2 = target as Splash2
                val applicationContext = splash2.applicationContext
                // Starts Splash with the application context and then finishes this screen.
                splash2.startActivity(Intent(applicationContext, Splash::class.java))
                splash2.finish()
            }
            24 -> {
                val calendarView = (target as ActionDispatcher).target as MaterialCalendarView
                calendarView.calendarPageAdapter.notifyDataSetChanged()
            }
            25 -> {
                val librarianEdit = target as LibrarianEdit
                val context = (librarianEdit.binding.containerView as ConstraintLayout).context
                librarianEdit.helper = AppHelper(context).getDeviceInfo()
            }
            26 -> {
                val librarianLoadQRBook = target as LibrarianLoadQRBook
                try {
                    val future = librarianLoadQRBook.cameraProviderFuture
                    // future.get() blocks until the camera provider is ready. If it throws, the
                    // exception is printed and startCamera is not called. A null future leaves
                    // cameraProvider null and still calls startCamera.
                    librarianLoadQRBook.cameraProvider = if (future != null) future.get() as ProcessCameraProvider? else null
                    librarianLoadQRBook.startCamera()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            else -> {
                val scannerFragment = target as ScannerFragment
                try {
                    val future = scannerFragment.cameraProviderFuture
                    // Works the same way as kind 26, except that buildUseCases runs after the
                    // provider has been stored.
                    scannerFragment.cameraProvider = if (future != null) future.get() as ProcessCameraProvider? else null
                    scannerFragment.buildUseCases()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    private fun persistJoinedStrings() {
        val holder = target as OwlHolder
        // The queue itself is the lock, so items are not added or removed while they are being
        // joined.
        synchronized(holder.queue as ArrayDeque<*>) {
            val editor = (holder.preferences as SharedPreferences).edit()
            val key = holder.key as String
            val builder = StringBuilder()
            @Suppress("UNCHECKED_CAST")
            for (item in holder.queue as ArrayDeque<String>) {
                builder.append(item)
                // Each item is followed by the separator, so a trailing separator remains. For
                // example, ["a","b"] with "," is stored as "a,b,", and an empty queue stores an
                // empty string.
                builder.append(holder.separator as String)
            }
            // commit() writes synchronously on this thread, unlike apply().
            editor.putString(key, builder.toString()).commit()
        }
    }

    private fun flushPending() {
        val queue = target as BufferedQueue
        synchronized(queue.lock) {
            // An empty pending collection returns early, so handle is never called with nothing to
            // process.
            if (queue.pending.isEmpty()) return
            try {
                queue.handle(queue.pending)
            } finally {
                queue.pending.clear()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun tenRunnable(tracker: SemanticsTracker) {
        // An inactive tracker returns before any refresh, so previousNodes, previousRoot and dirty
        // stay as they were.
        if (!tracker.isActive()) return
        val owner = tracker.view
        owner.refresh(true)
        // Both calls take the fresh root and the saved previousRoot, and they run before the text
        // comparison below, which reads the node map that currentNodes() returns.
        tracker.compareSubtree(owner.getSemanticsOwner().rootNode(), tracker.previousRoot)
        tracker.updateSubtree(owner.getSemanticsOwner().rootNode(), tracker.previousRoot)
        val currentNodes = tracker.currentNodes()
        val keys = currentNodes.keys
        val metadata = currentNodes.metadata
        val lastGroup = metadata.size - 2
        val previousNodes = tracker.previousNodes
        // Walks the packed slot metadata of the map, eight slots per long; a byte below 0x80 marks a used slot.
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A group whose metadata word matches this mask test is skipped as a whole,
                // without checking its eight slots one by one.
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // count is 8 for every group before the last one and 7 for the last one. With
                    // lastGroup 3 and group 1, ~(1-3) = 1 and 1 ushr 31 = 0, giving 8. With group
                    // 3, ~0 = -1 and -1 ushr 31 = 1, giving 7.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        if ((slots and 0xffL) < 128L) {
                            // The key index is group * 8 + slot. For example, group 2, slot 3
                            // reads keys[19].
                            val key = keys[(group shl 3) + slot]
                            val previous = previousNodes.get(key) as NodeSnapshot?
                            val current = currentNodes.get(key) as NodeEntry?
                            val node = current?.node
                            // A used slot must hold a NodeEntry with a node. A missing one goes to
                            // Errors.illegalState and otherwise ends in a NullPointerException.
                            if (node == null) {
                                Errors.illegalState("no value for specified key")
                                throw NullPointerException()
                            }
                            val config = node.config
                            val nodeId = node.id
                            val properties = config.properties
                            // A node without a previous snapshot reports its text whenever the
                            // TEXT property is present. A node with a snapshot reports only when
                            // its first text value differs from the snapshot's.
                            if (previous == null) {
                                for (entry in config as Iterable<Map.Entry<*, *>>) {
                                    val entryKey = entry.key
                                    val textKey = PropertyKeys.TEXT
                                    if (entryKey == textKey) {
                                        val list = properties.get(textKey) as List<*>?
                                        val text = (if (list != null) CollectionUtilsL.firstOrNull(list) as TextValue? else null).toString()
                                        val holder = tracker.captureHolder
                                        // Changes are sent only while a capture holder exists. The
                                        // autofill id is built from the holder's session, the
                                        // view's autofill id and the node id.
                                        if (holder != null) {
                                            val session = holder.session
                                            val autofillId = ContentCaptureApi.newAutofillId(session, ViewIdProvider.autofillId(holder.view), nodeId)
                                            if (autofillId == null) {
                                                Errors.illegalState("Invalid content capture ID")
                                                throw NullPointerException()
                                            }
                                            ContentCaptureApi.notifyTextChanged(session, autofillId, text)
                                        }
                                    }
                                }
                            } else {
                                for (entry in config as Iterable<Map.Entry<*, *>>) {
                                    val entryKey = entry.key as PropertyKey
                                    val textKey = PropertyKeys.TEXT
                                    if (entryKey == textKey) {
                                        val previousList = previous.config.properties.get(textKey) as List<*>?
                                        val previousText = if (previousList != null) CollectionUtilsL.firstOrNull(previousList) as TextValue? else null
                                        val currentList = properties.get(textKey) as List<*>?
                                        val currentText: TextValue?
                                        if (currentList != null) {
                                            currentText = CollectionUtilsL.firstOrNull(currentList) as TextValue?
                                        } else {
                                            currentText = null
                                        }
                                        // Inequality is checked with !=, which calls equals, so
                                        // two distinct TextValue objects that compare equal send
                                        // no notification.
                                        if (previousText != currentText) {
                                            val text = currentText.toString()
                                            val holder = tracker.captureHolder
                                            if (holder != null) {
                                                val session = holder.session
                                                val autofillId = ContentCaptureApi.newAutofillId(session, ViewIdProvider.autofillId(holder.view), nodeId)
                                                if (autofillId == null) {
                                                    Errors.illegalState("Invalid content capture ID")
                                                    throw NullPointerException()
                                                }
                                                ContentCaptureApi.notifyTextChanged(session, autofillId, text)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Shifting right by 8 brings the next slot's metadata byte into the low
                        // byte that the test above checks.
                        slots = slots shr 8
                    }
                    // Only the last group has fewer than eight slots, so a group with count below
                    // 8 ends the walk. A last group that the mask test skips ends at the group ==
                    // lastGroup check instead.
                    if (count != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }
        // The old snapshots are cleared only after the comparison pass has read them. Clearing
        // them first would make every node look new and report its text again.
        previousNodes.clear()
        val latestNodes = tracker.currentNodes()
        val latestKeys = latestNodes.keys
        val values = latestNodes.values
        val latestMetadata = latestNodes.metadata
        val latestLastGroup = latestMetadata.size - 2
        if (latestLastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = latestMetadata[group]
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    val count = 8 - ((group - latestLastGroup).inv() ushr 31)
                    for (slot in 0 until count) {
                        if ((slots and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            val key = latestKeys[index]
                            val node = (values[index] as NodeEntry).node
                            val snapshotNodes = tracker.currentNodes()
                            // Stores a fresh snapshot for each used slot, keyed as in the current
                            // map, so the next run compares against this state.
                            previousNodes.set(key, NodeSnapshot(node, snapshotNodes))
                        }
                        slots = slots shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (group == latestLastGroup) {
                    break
                }
                group++
            }
        }
        val rootNode = owner.getSemanticsOwner().rootNode()
        val rootNodes = tracker.currentNodes()
        // The root snapshot and the cleared dirty flag are what the next run starts from in
        // compareSubtree and updateSubtree.
        tracker.previousRoot = NodeSnapshot(rootNode, rootNodes)
        tracker.dirty = false
    }
}
