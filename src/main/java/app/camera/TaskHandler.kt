/*
 * A shared callback object whose behaviour is chosen by kind and whose untyped first and second
 * slots hold state set by the constructors. The listener overrides dismiss a progress dialog kept
 * in first and then act on a screen or fragment kept in second. For any kind other than 2,
 * onResult starts an authenticated request for permission types, and a ResultTask handles the
 * outcome. A separate group of methods treats first as an int slot table in which -1 marks an
 * empty slot, and second as a list of SpanItem whose positions are shifted when gaps open or
 * close. Other constructors register a phone-state permission request, or publish a closed camera
 * state.
 */
package app.camera

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import callbacks.TaskEndListener
import app.covid.declaration.DeclarationFragment
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import helpers.ActivityHelper
import helpers.ResponseMapper
import java.io.File
import java.io.IOException
import java.util.Arrays
import listeners.FileChangeListener
import pe.telbevio.modules.http.header.AuthHeader
import pe.telbevio.modules.http.request.config.ConfigEntry
import app.callback3.DispatchingCallback
import screens.LoadingScreen
import app.core3.ApiClient
import app.core3.UserPreferences
import settings.ConfigScreen
import tasks.ResultTask
import app.camera.SpanItem

class TaskHandler : FileChangeListener, TaskEndListener, app.listeners.OutcomeListener {
    // Selects which behaviour the callbacks below perform.
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * Both slots start null; only the kind is set.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /** Kind 3: the declaration screen (second) and the device id read for it (first). */
    val target: Any? get() = second
    var payload: Any?
        get() = first
        set(value) { first = value }

    override fun onError(message: String) {
        val dialog: Dialog = first as ProgressDialog
        dialog.dismiss()
        dialog.setTitle((second as LoadingScreen).hostActivity.resources.getString(2131951978))
        throw NullPointerException()
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The argument order is reversed in storage: host goes to second and callback goes to first.
     */
    constructor(host: androidx.fragment.app.Fragment?, callback: KeyEvent.Callback?, kind: Int) {
        this.kind = kind
        second = host
        first = callback
    }

    /**
     * registerForActivityResult has to run while the fragment is being created, so this
     * constructor belongs in that path; the permission result is sent to a DispatchingCallback
     * built with code 17.
     */
    constructor(fragment: DeclarationFragment) {
        kind = 3
        second = fragment
        val launcher = fragment.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), DispatchingCallback(this, 17) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)
        // When the permission is not granted, the request is launched and first stays null here.
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.activityContext, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(arrayOf("android.permission.READ_PHONE_STATE"))
        } else {
            // When the permission is already granted, the ANDROID_ID secure setting is read and
            // kept in first as the device id.
            val telephonyManager = fragment.activityContext.getSystemService("phone") as TelephonyManager?
            first = Settings.Secure.getString(fragment.activityContext.contentResolver, "android_id")
        }
    }

    /**
     * Kind 2 drops the error; every other kind forwards it to the TaggedCallback in second.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            2 -> {
            }
            else -> (second as TaggedCallback).onError(e)
        }
    }

    /**
     * postValue delivers on the main thread later, so observers see the CLOSED state only after
     * the main looper runs.
     */
    constructor(registry: Any?) {
        kind = 0
        first = registry
        val liveData = androidx.lifecycle.MutableLiveData<Any?>()
        second = liveData
        liveData.postValue(androidx.camera.core.CameraState.create(androidx.camera.core.CameraState.Type.CLOSED))
    }

    private fun ignoreError(e: Throwable) {
    }

    /**
     * Kind 2 expects o1 to be a ConfigEntry and shows its tit both in the TextView in first and as
     * the activity title.
     */
    override fun onResult(o1: Any?, o2: Any?) {
        when (kind) {
            2 -> {
                val entry = o1 as ConfigEntry
                val tit = entry.tit
                (first as TextView).text = tit
                (second as ConfigScreen).requireActivity().setTitle(entry.tit)
            }
            else -> {
                // This branch needs o2 to be an ArrayList and first to be an EventStore whose
                // second slot holds a Context.
                val list = o2 as ArrayList<*>
                val listener = second as TaggedCallback?
                val task = ResultTask(2, listener, list)
                val pair = first as EventStore
                val context = pair.second as Context
                val session = UserPreferences(context)
                val service = ApiClient.getAuthService(context)
                val url = session.getBaseUrl() + "/AsistenciaAvanzada/Listar_TipoPermiso"
                val idSchoolYear = session.getIdSchoolYear()
                val idPerEnc = session.getIdPerEnc()
                val token = session.getToken()
                // The auth header is built from the school year, person id and token saved in the
                // session, and ResponseMapper.FLATTEN is applied to each response.
                val observable = service.fetch(url, AuthHeader(idSchoolYear, idPerEnc, token)).concatMap(ResponseMapper.FLATTEN)
                // The request runs on the io scheduler and the results arrive on the main thread,
                // so the consumers can update views.
                val scheduled = observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                val observer = app.rx.CallbackObserver(consumers.ResultConsumer(25, task), consumers.ErrorConsumer(26, task))
                scheduled.subscribe(observer)
                io.reactivex.rxjava3.disposables.CompositeDisposable().add(observer)
            }
        }
    }

    /**
     * Needs first to be a ProgressDialog and second to be a LoadingScreen; after the dialog is
     * closed, control passes to ActivityHelper.proceed with the host activity.
     */
    override fun onCompleted() {
        val dialog: Dialog = first as ProgressDialog
        dialog.dismiss()
        val screen = second as LoadingScreen
        dialog.setTitle(screen.hostActivity.resources.getString(2131951978))
        ActivityHelper.proceed(screen.hostActivity)
    }

    /**
     * Every slot is set back to -1 but the table keeps its size, and the SpanItem list is dropped.
     */
    fun clearSlots() {
        val slots = first as IntArray?
        if (slots != null) {
            Arrays.fill(slots, -1)
        }
        second = null
    }

    /**
     * first is the file name and second is the directory; an IOException is logged and not thrown,
     * and createNewFile leaves an existing file in place.
     */
    fun createMarkerFile() {
        val id = first as String?
        try {
            val fileStore = second as File
            File(fileStore, id).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + id, e)
        }
    }

    // Grows the slot table so that the given position fits; new slots hold -1.
    fun ensureCapacity(position: Int) {
        val slots = first as IntArray?
        if (slots == null) {
            // For a null table, position 3 gives max(3, 10) + 1 = 11 slots, and position 25 gives
            // 26.
            val created = IntArray(Math.max(position, 10) + 1)
            first = created
            Arrays.fill(created, -1)
        } else if (position >= slots.size) {
            var length = slots.size
            // The length doubles until it passes position; for example, 11 slots and position 30
            // give 22 and then 44.
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            first = grown
            System.arraycopy(slots, 0, grown, 0, slots.size)
            Arrays.fill(grown, slots.size, grown.size, -1)
        }
    }

    /**
     * Does nothing when there is no table or when position is past its end.
     */
    fun insertGap(position: Int, count: Int) {
        val slots = first as IntArray?
        if (slots != null && position < slots.size) {
            val end = position + count
            // For 11 slots, position 2 and count 3, the end is 5: six entries move from 2..7 to
            // 5..10, slots 2..4 become -1, and the old entries at 8..10 fall off the end.
            ensureCapacity(end)
            val current = first as IntArray
            System.arraycopy(current, position, current, end, current.size - position - count)
            Arrays.fill(first as IntArray, position, end, -1)
            val items = second as ArrayList<*>?
            if (items != null) {
                // Items at or after position move up by count; items before it stay where they
                // are.
                for (index in items.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as SpanItem
                    val itemPosition = item.a
                    if (itemPosition >= position) {
                        item.a = itemPosition + count
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there is no table or when position is past its end.
     */
    fun removeGap(position: Int, count: Int) {
        val slots = first as IntArray?
        if (slots != null && position < slots.size) {
            val end = position + count
            ensureCapacity(end)
            val current = first as IntArray
            // For 11 slots, position 2 and count 3, the six entries at 5..10 move to 2..7 and
            // slots 8..10 are set to -1.
            System.arraycopy(current, end, current, position, current.size - position - count)
            val resized = first as IntArray
            Arrays.fill(resized, resized.size - count, resized.size, -1)
            val items = second as ArrayList<*>?
            if (items != null) {
                // The loop runs backwards so that removeAt does not skip the next item. Items
                // inside the removed range are deleted, and items after it move down by count.
                for (index in items.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as SpanItem
                    val itemPosition = item.a
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (second as ArrayList<*>).removeAt(index)
                        } else {
                            item.a = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    override fun onFinished(result: Boolean) {
        val dialog: Dialog = first as ProgressDialog
        dialog.dismiss()
        dialog.setTitle((second as LoadingScreen).hostActivity.resources.getString(2131951978))
        throw NullPointerException()
    }

    /** Kind 8 (a justification sent from AttachmentDialogFragment, first: its progress dialog): it was registered. */
    override fun onSuccess(success: Boolean) {
        (first as Dialog).dismiss()
        (second as androidx.fragment.app.DialogFragment).dismiss()
    }

    /** Kind 8: the session was refused; the user signs in again. */
    override fun onUnauthorized() {
        (first as Dialog).dismiss()
        app.network.callbacks.ApiRequests.logout((second as androidx.fragment.app.Fragment).activity)
    }
}
