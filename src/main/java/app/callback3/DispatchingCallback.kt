/*
 * Routes callbacks from several frameworks through one class: permission and activity results,
 * Play Services task continuations, LiveData observations, future resolution, image analysis and
 * success handlers. The constructor's kind picks the branch, and target is cast to the type that
 * branch expects. Each kind must be paired with a matching target, or the cast fails with
 * ClassCastException. The methods that don't switch on kind (apply, register, onChanged, onImage)
 * never read it. The branches hand their results to the target's dialogs, views, adapters,
 * latches, buffers or sinks and keep no state here.
 */
package app.callback3

import app.core3.showSnackbar
import app.adapters.MultiViewAdapter
import app.image.ImageHandle
import app.async.dispatch.ImageAnalysisListener
import app.async.dispatch.ImageProxyWrapper
import app.concurrent.CompletionHandler
import app.dispatch3.ConDesPresenter
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.todkars.shimmer.ShimmerRecyclerView
import app.buffer.ImageRingBuffer
import app.config.RemoteConfigProvider
import databinding.ActivityManualBinding
import app.covid.declaration.DeclarationFragment
import app.fetch.ConfigFetcher
import app.handlers.TaskSuccessCallback
import com.google.firebase.inject.Provider
import app.inject.ValueMapper
import app.listeners.ValueListener
import app.publications2.NoticesFragment
import app.assistance2.PermissionEditInfo
import app.reports.CrashReport
import app.reports.Willing
import callbacks.ResultCallback
import app.rollouts.ActivityRef
import consumers.DateSelectionListener
import app.sessions.CounterRequest
import app.sessions.CrashEvent
import app.util4.AppUtils
import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlinx.coroutines.Deferred
import pe.telbevio.activityCalendar.DetailsCalendarActivity
import pe.telbevio.gallery.PDFVisor
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails
import pe.telbevio.modules.library.librarian.LibrarianDetails
import pe.telbevio.profile.student.course.detail.exam.ExamActivity
import pe.telbevio.profile.teacher.owl.Owl
import pe.telbevio.tools.constructors.publications.questions.QuestionRes
import app.attendance.ui.AssistanceFragment
import app.camera.TaskHandler
import app.tasks.ResultSink
import app.ui4.CommonUtils
import app.scroll.ScrollListener
import app.questions.ui.QuestionsFragment
import app.callback.DispatchRunnable
import pe.telbevio.R

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object the selected callback works on.
 */
class DispatchingCallback(val target: Any?, val kind: Int) : ValueMapper, ActivityResultCallback<Any?>, DateSelectionListener,
    CallbackToFutureAdapter.Resolver<Any?>, ResultCallback, Observer<Any?>, ImageAnalysisListener, Continuation<Any?, Any?>, ValueListener {
    /**
     * For kind 2 the target is an Owl, and for every other kind it is an AssistanceFragment. The
     * argument must be an Int. Only 0 dismisses the target's dialog; any other value returns with
     * no effect.
     */
    override fun accept(o: Any) {
        val integer = o as Int
        when (kind) {
            2 -> {
                val owl = target as Owl
                if (integer == 0) {
                    owl.dialog.dismiss()
                    return
                }
                return
            }
            else -> {
                val offer = target as AssistanceFragment
                if (integer == 0) {
                    offer.dialog.dismiss()
                    return
                }
                return
            }
        }
    }

    /**
     * The continuation result depends on kind. Kind 11 yields a Boolean telling whether the crash
     * report task succeeded. Kind 12 releases one count of the target latch and yields null. Kind
     * 15 yields the Task returned by the target's call(). Any other kind runs the target Runnable
     * and yields an already completed Task holding null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            11 -> {
                val succeeded: Boolean
                if (task.isSuccessful()) {
                    val report = task.getResult() as CrashReport
                    val logger: CalendarPickerDialog = CalendarPickerDialog.instance
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.reportId)
                    // The report file is deleted only after the report is enqueued. A failed
                    // delete just logs a warning and the result stays true.
                    val reportFile: File = report.file
                    val deletedReportFile: Boolean = reportFile.delete()
                    if (deletedReportFile) {
                        logger.debug("Deleted report file: " + reportFile.getPath())
                    } else {
                        logger.warn(null, "Crashlytics could not delete report file: " + reportFile.getPath())
                    }
                    succeeded = true
                } else {
                    // A failed task is logged with its exception and mapped to false rather than
                    // rethrown, so the continuation itself completes normally.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
                    succeeded = false
                }
                return succeeded
            }
            12 -> {
                val countDownLatch: CountDownLatch = target as CountDownLatch
                countDownLatch.countDown()
                return null
            }
            15 -> return (target as Willing).call() as Task<*>
            else -> {
                (target as Runnable).run()
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * Serializes the event to JSON with the shared encoder and returns its UTF-8 bytes. The log
     * line always names SESSION_START, whatever the event holds.
     */
    override fun apply(o: Any): Any {
        val event: CrashEvent = o as CrashEvent
        val jsonBody: String = CounterRequest.encoder.encode(event)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return jsonBody.toByteArray(Charsets.UTF_8)
    }

    override fun register(provider: Provider<*>) {
        // The provider's value must be a RemoteConfigProvider. The subscriber joins the rollouts
        // handler's subscriber set before the config load starts. The success callback then runs
        // on the handler's executor with the loaded task, the subscriber and kind 2.
        val rollouts: ActivityRef = (provider.get() as RemoteConfigProvider).defaultInstance().rolloutsHandler
        val subscriber = target as RolloutsSubscriber
        (rollouts.subscribers as MutableSet<Any?>).add(subscriber)
        val tasks = (rollouts.configSource as ConfigFetcher).load()
        tasks.addOnSuccessListener(rollouts.executor as Executor, TaskSuccessCallback(rollouts, tasks, subscriber, 2))
        // The debug message is written only when the FirebaseCrashlytics tag is loggable at that
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    /**
     * In the permission branches the input maps each permission to its granted flag. Each branch
     * stops at the first false value, so an empty map counts as fully granted.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            // Kind 1: any denied permission logs and returns. Only when every value is true does
            // the calendar activity download its file.
            1 -> {
                val map1 = o as Map<String, Boolean>
                val calendarActivity = target as DetailsCalendarActivity
                val values1 = map1.values.iterator()
                while (values1.hasNext()) {
                    if (!(values1.next() as Boolean)) {
                        Log.d("permisos", "Te falta permisos")
                        return
                    }
                }
                calendarActivity.downloadFile()
            }
            // Kind 14: the first denied permission shows a snackbar on the viewer's root layout.
            // When all are granted, nothing more happens here.
            14 -> {
                val map2 = o as Map<String, Boolean>
                val pDFs = target as PDFVisor
                val entries2 = map2.entries.iterator()
                while (entries2.hasNext()) {
                    val entry = entries2.next()
                    if (!(entry.value as Boolean)) {
                        pDFs.showSnackbar(pDFs.binding.root as RelativeLayout, "Sin permiso a sus archivos.")
                        return
                    }
                }
            }
            // Kind 17: a denied permission returns silently. With all granted, the handler's
            // payload is set to the device's Settings.Secure android_id value, read through the
            // declaration fragment's host context.
            17 -> {
                val map3 = o as Map<String, Boolean>
                val registerActivityResult = target as TaskHandler
                val entries3 = map3.entries.iterator()
                while (entries3.hasNext()) {
                    val entry3 = entries3.next()
                    if (!(entry3.value as Boolean)) {
                        return
                    }
                }
                val fragment = registerActivityResult.target as DeclarationFragment
                val telephonyManager = fragment.hostContext.getSystemService("phone") as TelephonyManager
                registerActivityResult.payload = Settings.Secure.getString(fragment.hostContext.getContentResolver(), "android_id")
                return
            }
            // Kind 19 takes the ActivityResult of a speech recognition request. When the result
            // code matches, the data and its results list must be present and non-empty, or the !!
            // or get(0) throws.
            19 -> {
                val speechResult = o as ActivityResult
                if (speechResult.resultCode == -1) {
                    val data: Intent? = speechResult.data
                    val stringArrayListExtra: java.util.ArrayList<String>? = data?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    // Only the first recognized phrase is used. It is appended after the current
                    // text with one space, so "hola" plus "mundo" becomes "hola mundo".
                    val spokenText: String = stringArrayListExtra!!.get(0)
                    val multiviewAdapter = target as MultiViewAdapter
                    val newText: String = ((multiviewAdapter.source as android.widget.EditText?)?.text).toString() + " " + spokenText
                    val editText: android.widget.EditText? = multiviewAdapter.source as android.widget.EditText?
                    editText?.setText(newText, android.widget.TextView.BufferType.EDITABLE)
                }
                return
            }
            else -> {
                val map = o as Map<String, Boolean>
                val values = map.values.iterator()
                val librarianDetails = target as LibrarianDetails
                while (true) {
                    if (values.hasNext()) {
                        if (!(values.next() as Boolean)) {
                            break
                        }
                        continue
                    } else {
                        if (CommonUtils.trimmedLength(librarianDetails.downloadUrl) > 0) {
                            librarianDetails.downloadFile()
                        }
                        return
                    }
                }
                val binding: ActivityManualBinding = librarianDetails.b
                librarianDetails.showSnackbar(binding.root as ConstraintLayout, "No tiene los permisos necesarios para acceder a sus archivos en su dispositivo.")
            }
        }
    }

    /**
     * Forwards every observed value, null included, to the target sink unchanged.
     */
    override fun onChanged(value: Any?) {
        val sink = target as ResultSink
        sink.deliver(value)
    }

    /**
     * Only kind 4 resolves a future; every other kind throws IllegalStateException. The completer
     * goes to a CompletionHandler registered on the target Deferred, so the future settles when
     * the job completes. The returned string serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            4 -> {
                val job = target as Deferred<*>
                job.invokeOnCompletion(CompletionHandler(12, completer, job))
                return "Deferred.asListenableFuture"
            }
            else -> throw IllegalStateException("DispatchingCallback kind $kind resolves no future")
        }
    }

    /**
     * Takes the newest available image from the reader and adds it to the presenter's ring buffer.
     * A null image is skipped.
     */
    override fun onImage(reader: ImageProxyWrapper) {
        val zslControlImpl = target as ConDesPresenter
        try {
            val imageHandle: ImageHandle? = reader.acquireLatestImage()
            if (imageHandle != null) {
                (zslControlImpl.imageBuffer as ImageRingBuffer).add(imageHandle)
            }
        } catch (e: java.lang.IllegalStateException) {
            // An IllegalStateException from acquiring the image is logged here and not propagated
            // to the caller.
            AppUtils.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            // Kind 5: whatever the result holds, the notices fragment's refresh indicator stops
            // and loadOnStart is set to true.
            5 -> {
                val loaded: Boolean? = o as Boolean?
                val listener = target as ScrollListener
                val fragment = listener.owner as NoticesFragment
                (fragment.binding.refreshLayout as SwipyRefreshLayout).setRefreshing((false))
                fragment.loadOnStart = (true)
            }
            // Kind 6 opens ExamActivity with "question" as id and the result's GC value. The slide
            // animation is applied after startActivity so that it affects that transition.
            6 -> {
                val questionRes = o as QuestionRes
                val b = target as QuestionsFragment
                val intent = Intent(b.requireActivity(), ExamActivity::class.java)
                intent.putExtra("id", "question")
                intent.putExtra("GC", questionRes.getIdGesCon())
                intent.setFlags(268435456)
                b.startActivity(intent)
                b.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
            else -> {
                // Default kind: the target's list is cleared and refilled with the response's
                // permission data, so the adapter shows only the latest response.
                val response = o as PermissionEditInfo
                val details = target as AssistanceFamAdvancedDetails
                details.data.clear()
                details.data.addAll(response.permisoDatos)
                details.adapter.filterData = details.currentTypeSelect
                details.adapter.showingCalendar = details.perRegPer
                details.adapter.listener = details.config
                // The adapter fields are set before notifyDataSetChanged() is called, so it runs with the new filter
                // and listener.
                details.adapter.notifyDataSetChanged()
                // The visibilityScale image is hidden and the shimmer list shown only while that
                // image is still visible. Later successes leave both views as they are.
                if ((details.b.visibilityScale as ImageView).visibility == View.VISIBLE) {
                    (details.b.visibilityScale as ImageView).visibility = View.GONE
                    (details.b.publicationsObserver as ShimmerRecyclerView).visibility = View.VISIBLE
                }
            }
        }
    }
}
