/*
 * Runs one deferred action picked by an integer code. Each branch of run casts target and argument
 * to the types it expects and then acts on them: it updates date labels, moves a popup, runs a
 * filtered reactive pipeline, chains serial tasks, finishes a job, releases a surface or loops to
 * dismiss a dialog. The instance keeps no state beyond its three constructor fields, so each call
 * to run repeats the same work.
 */
package app.callback

import app.binding.WorkshopPresenter
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import app.course.CourseCallback
import app.dashboard.listeners.RecordCasFilter
import app.assistance.justify.CalendarDateDialog
import app.dispatch2.TaskDispatcher
import app.operators.OperatorObservable
import app.qr.QrTimeUpdater
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import app.task.SerialExecutor
import app.ui.compat.HostActivity
import app.ui.tasks.DismissTask
import app.schedulers.WorkerSchedulers
import io.reactivex.rxjava3.core.Observable
import android.app.job.JobParameters
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.TotalCaptureResult
import android.os.Process
import android.os.StrictMode
import android.util.ArrayMap
import android.util.Log
import android.util.LongSparseArray
import android.view.Surface
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcher
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity
import pe.telbevio.profile.mobility.dashboard.DashboardMobility

// Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * The suppression covers the generic cast of target to ArrayList<Any> in the list-processing
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The casts are unchecked, so a target or argument of the wrong type for its code throws
        // ClassCastException. Any code not listed below falls into the else branch.
        when (this.kind) {
            // Formats the Calendar argument with the handler's own date format and writes the
            // result into the presenter's date label.
            0 -> {
                val handler = this.target as DatePickerHandler
                ((handler.binding as WorkshopPresenter).dateLabel as TextView).text =
                    (handler.dateFormat as SimpleDateFormat).format((this.argument as Calendar).time)
            }
            1 -> {
                val codeQRActivity = (this.target as QrTimeUpdater).activity as CodeQRActivity
                val binding = codeQRActivity.binding
                // When the activity has no binding, the branch does nothing and the time is not
                // shown.
                if (binding != null) {
                    val format = codeQRActivity.dateFormat.format((this.argument as Calendar).time)
                    binding.timeText.text = format
                }
            }
            4 -> HostActivity.addObserverForBackInvoker(this.target as HostActivity, this.argument as OnBackPressedDispatcher)
            6 -> {
                val popupWindow = this.target as PopupWindow
                val point2 = this.argument as Point
                val contentView: View = popupWindow.contentView
                val location = IntArray(2)
                contentView.getLocationOnScreen(location)
                val point = Point(location[0], location[1])
                // Runs only when the popup's on-screen position differs from the target point in
                // argument.
                if (point.x != point2.x || point.y != point2.y) {
                    val abs = Math.abs(point.x - point2.x)
                    val abs2 = Math.abs(point.y - point2.y)
                    // Each axis is mirrored around the target point. For example, if the popup is
                    // at (100, 200) and the target is (80, 200), then abs is 20 and x becomes 80 -
                    // 20 = 60, while y stays 200. Passing -1 for both sizes keeps the popup's
                    // current width and height.
                    popupWindow.update(
                        if (point.x > point2.x) point2.x - abs else point2.x + abs, if (point.y > point2.y) point2.y - abs2 else point2.y + abs2,
                        -1,
                        -1
                    )
                }
            }
            7 -> {
                val dashboard = this.argument as DashboardMobility
                // The list items pass through a RecordCasFilter stage and then a CourseCallback
                // stage. The work is subscribed on the worker scheduler and observed on the
                // scheduler from SchedulerProvider, and both callbacks handed to the observer are
                // bound to the same dashboard.
                val source = Observable.fromIterable(this.target as ArrayList<Any>)
                val filtered = OperatorObservable(source, RecordCasFilter, 0)
                val observable = OperatorObservable(filtered, CourseCallback(dashboard, 27), 1)
                    .subscribeOn(WorkerSchedulers.scheduler).observeOn(SchedulerProvider.scheduler())
                observable.subscribe(
                    CallbackObserver(TaskDispatcher(dashboard, 25), TaggedCallback(dashboard, 2))
                )
            }
            8 -> {
                val executor = this.target as SerialExecutor
                val task = this.argument as Runnable
                // The finally block makes runNext happen even if the task throws, so later queued
                // tasks still run. The task's exception is still passed on to the caller.
                try {
                    task.run()
                } finally {
                    executor.runNext()
                }
            }
            // Passing false tells the job scheduler not to reschedule this job.
            12 -> {
                (this.target as JobInfoSchedulerService).jobFinished(this.argument as JobParameters, false)
            }
            // The Surface is released before the SurfaceTexture that backs it.
            23 -> {
                (this.target as Surface).release()
                (this.argument as SurfaceTexture).release()
            }
            else -> {
                val debitsFragment = this.target as CalendarDateDialog
                val action = this.argument as ActionDispatcher
                var currentTimeMillis = 1500
                // The loop makes 1500 / 50 = 30 passes and blocks the calling thread for about 1.5
                // seconds. Each pass posts a DismissTask to the UI thread. Once the dialog has no
                // host activity, nothing is posted, but the loop still sleeps.
                while (currentTimeMillis > 0) {
                    debitsFragment.hostActivity()?.runOnUiThread(DismissTask(action, 24))
                    Thread.sleep(50L)
                    currentTimeMillis -= 50
                }
            }
        }
    }
}

/** The dialog's host screen (CalendarDateDialog is a dialog fragment); null once the dialog is gone. */
private fun CalendarDateDialog.hostActivity() = activity

/** The date label of the workshop form a date picker writes to (the presenter's view). */
private val WorkshopPresenter.dateLabel: Any? get() = view
