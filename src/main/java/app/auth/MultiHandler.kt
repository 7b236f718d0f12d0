/*
 * Adapts many unrelated callback interfaces in one class: the integer variant picks the role an
 * instance plays, and the untyped target field holds that role's collaborator, such as a
 * downstream observer, a menu host, a string builder, a list of pending futures, a zoom range, a
 * main-thread handler or a broadcast receiver. Each constructor fixes the variant and the type of
 * target, and most methods cast target to the type their role expects, so calling a method from
 * another role fails on that cast. The flag field is reused per role: an error-delivered marker
 * for the observer wrapper, a reentrancy guard for menus and recycling, a first-item marker for
 * the builder, zoom-override support for the camera role and the default answer for text
 * direction. The companion holds one shared instance, whose target is set by registerReceiver and
 * cleared by unregisterReceiver.
 */
package app.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Range
import app.adapters.FunctionAdapter
import app.api.SectionsCallback
import app.broadcast.BroadcastManager
import app.broadcast.ReceiverRecord
import app.cache.RecyclableResource
import app.cache.RecycleCallback
import app.callbacks.CaptureRequestBuilder
import app.camera.CaptureCallbackList
import app.camera.ZoomHandler
import app.camera.compat.CharacteristicsCompat
import app.errors.CompositeError
import app.executors.ExecutorUtils
import app.firebase.VerifyAssertion
import app.items.ItemCallback
import app.items.ItemSource
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback
import app.network.rx.RxCallResponse
import app.session.SessionUtils
import app.signin.SignInLoader
import app.signin.SignInLoaderCallbacks
import app.tasks.PendingFuture
import app.text.DirectionAlgorithm
import app.text.TextDirections
import app.ui.compat.ToolbarMenuHost
import app.util.AppUtil
import app.util.StateHolder
import app.util2.JsonUtils
import app.util4.AppUtils
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import net.renladex.CallResponse
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.tools.constructors.owl.Section
import util.futures.CompletedFuture
import util.futures.ListFuture
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.internal.firebase_auth_api.zzaic

/**
 * Multi-purpose callback; [variant] tells which role this instance plays.
 */
class MultiHandler : Observer<Any>, SectionsCallback, Callback, androidx.lifecycle.Observer<Any?>, ZoomHandler, ItemCallback {
    /**
     * Only toString and the single-int constructor read this; the other methods rely on target
     * having the right type.
     */
    @JvmField
    var variant: Int = 0

    /**
     * Role-specific collaborator; its runtime type must match whatever methods are called on this
     * instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * Meaning depends on the role chosen by the constructor; see each constructor and method for
     * how it is read.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Used by ofObject and ofSerializable with variant 5; those two differ only in flag.
     */
    constructor(variant: Int, target: Any?, flag: Boolean) {
        this.variant = variant
        this.flag = flag
        this.target = target
    }

    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    /**
     * For every variant except 8, target becomes a Handler on the main looper with a
     * RecycleCallback, which recycle posts to when it cannot recycle inline.
     */
    constructor(variant: Int) {
        this.variant = variant
        if (variant != 8) {
            target = Handler(Looper.getMainLooper(), RecycleCallback(0))
        }
    }

    /**
     * Zoom role: target holds the zoom ratio range read through the compat wrapper, and flag
     * records whether the device lists the zoom settings override, a key that is only queried on
     * API 34 and above.
     */
    constructor(characteristics: CharacteristicsCompat) {
        variant = 10
        var zoomOverride = false
        flag = false
        target = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) as Range<*>?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val key = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES
            // Read from the underlying platform characteristics; a null array leaves zoomOverride
            // false.
            val overrides = (characteristics.impl.characteristics as CameraCharacteristics).get(key) as IntArray?
            if (overrides != null) {
                // Stops at the first match, so overrides [0, 1] set zoomOverride on the second
                // element.
                for (override in overrides) {
                    // 1 = zoom settings override
                    if (override == 1) {
                        zoomOverride = true
                        break
                    }
                }
            }
        }
        // Assigned after the version check, so flag stays false below API 34.
        flag = zoomOverride
    }

    /**
     * Request-monitor role: the synchronized list lets monitorCallback add futures while
     * requestsProcessed and cancelRequests copy the list without corrupting it.
     */
    constructor(flag: Boolean) {
        variant = 0
        target = Collections.synchronizedList(ArrayList<PendingFuture<*>>())
        this.flag = flag
    }

    /**
     * Text-direction role with variant 1; flag becomes the value isDefaultRtl returns when no
     * direction can be found.
     */
    constructor(algorithm: DirectionAlgorithm?, flag: Boolean) : this(algorithm, 1) {
        this.flag = flag
    }

    /**
     * Sections role for the courses screen; flag picks between the first load and the
     * tutored-marking pass in onSectionsLoaded.
     */
    constructor(flag: Boolean, courses: CommentCourses) {
        variant = 4
        this.flag = flag
        this.target = courses
    }

    /**
     * Sign-in role: target holds the callbacks whose activity, result code and data onChanged
     * uses.
     */
    constructor(loader: SignInLoader, callbacks: SignInLoaderCallbacks) {
        variant = 7
        flag = false
        this.target = callbacks
    }

    /**
     * Builder role: flag starts true so the first appended value gets no separator before it.
     */
    constructor(builder: StringBuilder) {
        variant = 12
        this.target = builder
        flag = true
    }

    /**
     * Dismisses the progress dialog before logging, so a failed request does not leave the screen
     * blocked.
     */
    override fun onError(message: String) {
        val courses = target as CommentCourses
        if (courses.progressDialog.isShowing) {
            courses.progressDialog.dismiss()
        }
        Log.e("getGradeSections", message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(e: Throwable) {
        // When flag is true, onNext has already sent a failed response downstream as an error, so
        // a second error is not delivered again; it is reported globally as an AssertionError with
        // the original as its cause.
        if (!flag) {
            (target as Observer<Any>).onError(e)
        } else {
            val broken: Throwable = AssertionError(
                "This should never happen! Report as a bug with the full stacktrace."
            )
            broken.initCause(e)
            AppUtils.reportError(broken)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(t: Any) {
        // Only bodies of successful raw responses go downstream; any other response becomes an
        // RxCallResponse error.
        val response = t as CallResponse
        val successful = response.rawResponse.isSuccessful
        val observer = target as Observer<Any>
        if (successful) {
            observer.onNext(response.body)
        } else {
            // Set before delivering the error so a later onComplete is swallowed and a later
            // onError goes to global reporting.
            flag = true
            val error = RxCallResponse(response)
            // If the downstream onError throws, the throwable goes through AppUtil.throwIfFatal,
            // then both errors are reported together as a CompositeError so neither is lost.
            try {
                observer.onError(error)
            } catch (e: Throwable) {
                AppUtil.throwIfFatal(e)
                AppUtils.reportError(CompositeError(error, e))
            }
        }
    }

    /**
     * Hides the dialog first, then closes the session with the courses screen.
     */
    override fun onSessionExpired() {
        val courses = target as CommentCourses
        if (courses.progressDialog.isShowing) {
            courses.progressDialog.dismiss()
        }
        SessionUtils.closeSession(courses)
    }

    /**
     * First pass (flag true) replaces gradeList and finds the saved selection: if list index 1 has
     * the courses screen's section and grade ids, selectedPosition becomes 1; with no match it
     * keeps its old value.
     */
    override fun onSectionsLoaded(list: ArrayList<Section>) {
        val first = flag
        val courses = target as CommentCourses
        if (first) {
            courses.gradeList.clear()
            courses.gradeList.addAll(list)
            for (i in 0 until list.size) {
                if (courses.sectionId == list[i].idSec && courses.gradeId == list[i].idGrade) {
                    courses.selectedPosition = i
                    break
                }
            }
            // Returns early, leaving the dialog up while courses are fetched.
            courses.fetchCourses(false)
            return
        }
        if (courses.progressDialog.isShowing) {
            courses.progressDialog.dismiss()
        }
        // mark the grades that come back from the server as tutored
        for (i in 0 until list.size) {
            // Every returned section whose grade and section ids both match an existing entry
            // marks that entry as tutored; returned sections absent from gradeList are ignored.
            for (j in 0 until courses.gradeList.size) {
                val idGrade = list[i].idGrade
                if (idGrade == (courses.gradeList[j] as Section).idGrade) {
                    val idSec = list[i].idSec
                    if (idSec == (courses.gradeList[j] as Section).idSec) {
                        (courses.gradeList[j] as Section).setTut(true)
                    }
                }
            }
        }
        // Refreshes the adapter, then restores the spinner to the position found on the first
        // pass.
        courses.gradeAdapter.notifyDataSetChanged()
        val binding = courses.binding
        (binding.spinner as AppCompatSpinner).setSelection(courses.selectedPosition)
    }

    override fun onCaptureResult(result: TotalCaptureResult) {}

    /**
     * flag guards reentrancy: if dismissing the popups leads back here, the nested call returns at
     * once.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (flag) {
            return
        }
        flag = true
        val host = target as ToolbarMenuHost
        host.toolbar.dismissPopupMenus()
        // 108: support action bar feature id
        host.windowCallback.onPanelClosed(108, menu)
        // Cleared afterwards so the next close is handled normally.
        flag = false
    }

    /**
     * Starting with flag true, appending 3, 5 and 8 gives "3, 5, 8".
     */
    override fun appendItem(source: ItemSource, value: Int) {
        val first = flag
        val builder = target as StringBuilder
        if (first) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun monitorCallback(callback: CameraCaptureSession.CaptureCallback): CameraCaptureSession.CaptureCallback {
        var result = callback
        if (flag) {
            val tracker = CaptureTracker(0)
            val futures = target as MutableList<PendingFuture<*>>
            val completion = tracker.completion
            futures.add(completion)
            Log.d("RequestMonitor", "RequestListener $tracker monitoring $this")
            // TrackerCleanup runs on the direct executor once the completion future finishes, and
            // is given this instance, the tracker and the completion.
            val cleanup = TrackerCleanup(this, tracker, completion, 0)
            val executor = ExecutorUtils.directExecutor()
            completion.delegate.addListener(cleanup, executor)
            val list = Arrays.asList<CameraCaptureSession.CaptureCallback>(tracker, callback)
            result = CaptureCallbackList(list)
        }
        return result
    }

    /**
     * Sets flag, then hands the stored result code and data to the sign-in activity and finishes
     * it.
     */
    override fun onChanged(value: Any?) {
        flag = true
        val callbacks = target as SignInLoaderCallbacks
        val activity = callbacks.activity as SignInHubActivity
        activity.setResult(callbacks.resultCode, callbacks.data)
        activity.finish()
    }

    fun isDefaultRtl(): Boolean {
        return flag
    }

    @Suppress("UNCHECKED_CAST")
    fun requestsProcessed(): PendingFuture<*> {
        val futures = target as List<PendingFuture<*>>
        if (futures.isEmpty()) {
            return CompletedFuture.NULL
        }
        val copy = ArrayList(futures)
        val all = ListFuture(ArrayList(copy), false, ExecutorUtils.directExecutor())
        val mapper = ResultMapper(0)
        val executor = ExecutorUtils.directExecutor()
        return all.transform(FunctionAdapter(mapper, 10), executor)
    }

    /**
     * Assumes the zoom range exists and its bounds are Floats.
     */
    override fun getMaxZoom(): Float {
        return (target as Range<*>).upper as Float
    }

    /**
     * Every request resets the zoom ratio to 1.0; the override value is added only when the device
     * advertised it and the API level is 34 or higher.
     */
    override fun addRequestOption(builder: CaptureRequestBuilder) {
        builder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f)
        if (flag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            builder.setOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1)
        }
    }

    /**
     * Returning true reports the submenu opening as handled.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (target as ToolbarMenuHost).windowCallback.onMenuOpened(108, menu)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSubscribe(d: Disposable) {
        (target as Observer<Any>).onSubscribe(d)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete() {
        // Swallowed after onNext turned a failed response into an error, so downstream never
        // receives both onError and onComplete.
        if (!flag) {
            (target as Observer<Any>).onComplete()
        }
    }

    /**
     * Rejects a null sequence, a negative count or a count past the end; with a null algorithm it
     * returns the default without scanning.
     */
    fun isRtl(sequence: CharSequence?, count: Int): Boolean {
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        if (target as DirectionAlgorithm? == null) {
            return isDefaultRtl()
        }
        // first strong character decides: 0 = RTL, 1 = LTR, 2 = still unknown
        var state = 2
        var i = 0
        // Scans until a strong character decides or count characters have been examined; "abc"
        // gives LEFT_TO_RIGHT, state 1 and false, while digits and spaces leave state at 2.
        while (i < count && state == 2) {
            val directionality = Character.getDirectionality(sequence[i])
            val firstStrong = TextDirections.FIRST_STRONG
            state = when (directionality.toInt()) {
                // Directionality 0 is LEFT_TO_RIGHT, 1 and 2 are RIGHT_TO_LEFT and its Arabic
                // form, 14 and 15 are LTR embedding and override, 16 and 17 are RTL embedding and
                // override.
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            i++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isDefaultRtl()
        }
    }

    @Synchronized
    fun recycle(resource: RecyclableResource, forceNextFrame: Boolean) {
        // Synchronized so checking and setting flag is atomic; recycling runs inline unless a
        // recycle is already in progress or the caller forces the next frame, in which case
        // message 1 carrying the resource is posted to the main-looper handler.
        if (!flag && !forceNextFrame) {
            flag = true
            resource.recycle()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun cancelRequests() {
        // Iterates a copy, so changes to the shared list during cancellation do not affect the
        // loop; each future is cancelled with interruption allowed.
        val queue = LinkedList(target as List<PendingFuture<*>>)
        while (!queue.isEmpty()) {
            val future = queue.poll()
            Objects.requireNonNull(future)
            future.cancel(true)
        }
    }

    override fun getMinZoom(): Float {
        return (target as Range<*>).lower as Float
    }

    override fun resetZoom() {}

    override fun toString(): String {
        return when (variant) {
            // In the sign-in role the description comes from the callbacks.
            7 -> (target as SignInLoaderCallbacks).toString()
            else -> super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun registerReceiver(activity: FragmentActivity, receiver: BroadcastReceiver) {
        target = receiver
        val manager = BroadcastManager.getInstance(activity)
        val filter = IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT")
        synchronized(manager.receivers) {
            val record = ReceiverRecord(filter, receiver)
            var records = manager.receivers[receiver] as ArrayList<ReceiverRecord>?
            if (records == null) {
                records = ArrayList(1)
                manager.receivers[receiver] = records
            }
            records.add(record)
            for (i in 0 until filter.countActions()) {
                val action = filter.getAction(i)
                var actionRecords = manager.actions[action] as ArrayList<ReceiverRecord>?
                if (actionRecords == null) {
                    actionRecords = ArrayList(1)
                    manager.actions[action] = actionRecords
                }
                actionRecords.add(record)
            }
        }
    }

    companion object {
        /**
         * Must be set before unregisterReceiver runs, since that method dereferences it with !!.
         */
        @JvmField
        var instance: MultiHandler? = null

        @JvmStatic
        fun ofObject(obj: Any?): MultiHandler {
            return MultiHandler(5, obj, false)
        }

        @JvmStatic
        fun ofSerializable(serializable: Serializable?): MultiHandler {
            return MultiHandler(5, serializable, true)
        }

        @JvmStatic
        fun fromVerifyIntent(intent: Intent): VerifyAssertion {
            // Unmarshals the byte-array extra with the creator and builds the VerifyAssertion from
            // the request's zzc(true) value.
            val creator = zzaic.CREATOR
            val bytes = intent.getByteArrayExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST")
            val request = (if (bytes == null) null else JsonUtils.unmarshalParcelable(bytes, creator)) as zzaic
            return VerifyAssertion.of(request.zzc(true))
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun unregisterReceiver(context: Context) {
            // Clears flag and, if a receiver is stored, removes all of its records: each is marked
            // dead, dropped from its action lists, and empty action lists are removed.
            val current = instance!!
            current.flag = false
            if (current.target as BroadcastReceiver? != null) {
                val manager = BroadcastManager.getInstance(context)
                val receiver = instance!!.target as BroadcastReceiver
                synchronized(manager.receivers) {
                    val records = manager.receivers.remove(receiver) as ArrayList<ReceiverRecord>?
                    if (records != null) {
                        // Runs backwards so removeAt does not shift entries that are still to be
                        // visited.
                        for (i in records.size - 1 downTo 0) {
                            val record = records[i]
                            record.dead = true
                            for (j in 0 until record.filter.countActions()) {
                                val action = record.filter.getAction(j)
                                val actionRecords = manager.actions[action] as ArrayList<ReceiverRecord>?
                                if (actionRecords != null) {
                                    for (k in actionRecords.size - 1 downTo 0) {
                                        val other = actionRecords[k]
                                        if (other.receiver === receiver) {
                                            other.dead = true
                                            actionRecords.removeAt(k)
                                        }
                                    }
                                    if (actionRecords.size <= 0) {
                                        manager.actions.remove(action)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Cleared even when no receiver was stored, so a second call skips the removal.
            instance!!.target = null
        }
    }
}
