/*
 * Runs one deferred action on `target`, where the integer `kind` chosen at construction decides
 * both how `target` is cast and which action runs. If `target` does not match `kind`, `run` throws
 * ClassCastException when it runs, not when the object is built. Several branches clear a pending
 * flag or reference on the target first (`completer`, `postedFrame`, `hoverExitPending`,
 * `semanticsCheckPending`, `scheduled`). Others cancel or complete futures, toggle loading and
 * progress views, store device info, or start the camera.
 */
package app.attendance

import android.os.Trace
import android.view.MotionEvent
import android.view.View
import app.action.Action
import app.async.dispatch.CaptureStep
import callbacks.ResultCallback
import app.camera.CameraTask
import app.camera.FrameAnalyzer
import app.camera.HandlerObserver
import app.camera.PreviewController
import app.dispatch3.ConDesPresenter
import app.dispatch3.DispatchingHandler
import app.dispatch6.TaggedDispatcher
import app.email.EmailFragment
import app.email.EmailScreenController
import app.futures.FutureCompleter
import app.futures.PendingFuture
import app.helper.AppHelper
import app.hover.ChildTeacherFragment
import app.hover.LayoutSemanticsTracker
import app.phone.PhoneInputFragment
import app.progress.ProgressFragment
import app.request.PendingRequest
import app.adapter3.QrScannerController
import app.sheet.SheetSettleTracker
import androidx.camera.lifecycle.ProcessCameraProvider
import app.state.StateController
import app.state.StateWatcher
import app.surface.OutputSurface
import app.surface.SharedSurface
import app.surface.SurfaceEntry
import app.surface.SurfaceMap
import app.task.ScheduledStep
import app.widget.ItemViewBinder
import app.widget.WidgetItem
import com.google.android.material.sidesheet.SideSheetBehavior
import pe.telbevio.modules.assistance.registerAssistance.MessageMiddleRegisterAssistance
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual
import pe.telbevio.modules.cam.CamChat
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo
import java.util.concurrent.ScheduledFuture

/** Runs one of several deferred actions on [target], selected by [kind]. */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 0 through 28 are matched explicitly; every other value, including negatives, takes
        // the side-sheet settling branch at the end.
        when (kind) {
            0 -> (target as MessageMiddleRegisterAssistance).finish()
            1 -> {
                val pendingRequest = target as PendingRequest
                // Completes at most once: the completer is nulled after use, so running the same
                // runnable again does nothing.
                if (pendingRequest.completer != null) {
                    pendingRequest.completer!!.complete(null)
                    pendingRequest.completer = null
                }
            }

            2 -> {
                val progressFragment = target as ProgressFragment
                // Zeroes `lastShownTime` together with hiding both the progress and overlay views.
                progressFragment.lastShownTime = 0L
                progressFragment.progressView.setVisibility(View.GONE)
                progressFragment.overlayView.setVisibility(View.GONE)
            }

            // Kinds 3, 17 and 19 follow one pattern: build an `AppHelper` from the screen's
            // application context and store its device info on that screen.
            3 -> {
                val registerAssistanceManual = target as RegisterAssistanceManual
                registerAssistanceManual.deviceInfo =
                    AppHelper(registerAssistanceManual.applicationContext).getDeviceInfo()
            }

            4 -> {
                val frameAnalyzer = target as FrameAnalyzer
                // `postedFrame` and `cachedFrame` are both read and cleared under the analyzer's
                // lock, and `analyze` also runs while the lock is held. Because `cachedFrame` is
                // nulled before analysis, each cached frame is analyzed once.
                synchronized(frameAnalyzer.lock) {
                    frameAnalyzer.postedFrame = null
                    val cachedFrame = frameAnalyzer.cachedFrame
                    if (cachedFrame != null) {
                        frameAnalyzer.cachedFrame = null
                        frameAnalyzer.analyze(cachedFrame)
                    }
                }
            }

            5 -> (target as PreviewController).refresh()
            6 -> {
                // Fails when the handler is missing; nothing else is done with it.
                (target as HandlerObserver).handler as DispatchingHandler
            }

            7 -> (target as ScheduledStep).runStep()
            8 -> ((target as EmailScreenController).screen as EmailFragment).progressView
                .setVisibility(View.VISIBLE)

            9 -> {
                val camChat = target as CamChat
                val loading = camChat.loading
                // The loading view is dismissed only if it is showing; the overlay is made visible
                // in either case.
                if (loading.showing) {
                    loading.dismiss()
                }
                camChat.b.overlayLayout.setVisibility(View.VISIBLE)
            }

            10 -> {
                val stateWatcher = target as StateWatcher
                // Only state 4 disables the controller; in every other state the controller is
                // left as it is.
                if (stateWatcher.controller.state == 4) {
                    stateWatcher.controller
                        .setEnabled(false)
                }
            }

            11 -> {
                val dispatcher = target as TaggedDispatcher
                // `restart` is called only when the controller is in state 9; otherwise nothing
                // happens.
                if ((dispatcher.target as StateController).state == 9) {
                    (dispatcher.target as StateController).restart()
                }
            }

            12 -> (target as PendingFuture)
                .cancel(true)

            13 -> (target as PhoneInputFragment).update()
            14 -> {
                val conDesPresenter = target as ConDesPresenter
                // All three slots are cast as nullable. Binding is skipped only when there is no
                // binder; the item and the view may still be passed as null.
                val itemViewBinder = conDesPresenter.first as ItemViewBinder?
                if (itemViewBinder != null) {
                    itemViewBinder.bind(conDesPresenter.second as WidgetItem?, conDesPresenter.third as View?, true)
                }
            }

            // `cancel(true)` may interrupt the task if it is already running; cancelling a future
            // that has already finished has no effect.
            15 -> (target as ScheduledFuture<*>)
                .cancel(true)

            16 -> (target as FutureCompleter).complete(null)
            17 -> {
                val attentionLoadQRInfo = target as AttentionLoadQRInfo
                val appHelper = AppHelper(attentionLoadQRInfo.applicationContext)
                attentionLoadQRInfo.deviceInfo = appHelper.getDeviceInfo()
            }

            18 -> {
                val qrScannerController = target as QrScannerController
                // `get()` blocks until the provider future completes. Any exception from it or
                // from `startCamera` is printed and swallowed, so the camera is simply left
                // unstarted.
                try {
                    qrScannerController.cameraProvider =
                        qrScannerController.cameraProviderFuture.get() as ProcessCameraProvider
                    qrScannerController.startCamera()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            19 -> {
                val triageLoadQrInfo = target as TriageLoadQrInfo
                triageLoadQrInfo.deviceInfo =
                    AppHelper(triageLoadQrInfo.applicationContext).
                    getDeviceInfo()
            }

            20 -> {
                val childTeacherFragment = target as ChildTeacherFragment
                // The flag is cleared before the checks below. So even when `!!` throws
                // NullPointerException (no event recorded) or the exit check throws, no exit is
                // left marked as pending.
                childTeacherFragment.hoverExitPending = false
                val lastHoverEvent = childTeacherFragment.lastHoverEvent!!
                if (lastHoverEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                childTeacherFragment.sendHoverEvent(lastHoverEvent)
            }

            21 -> (target as Action).invoke()
            22 -> {
                val layoutSemanticsTracker = target as LayoutSemanticsTracker
                // Each trace section is ended in a finally block, so `beginSection` stays balanced
                // when layout or the semantics check throws. `semanticsCheckPending` is reset only
                // if both calls return normally.
                Trace.beginSection("measureAndLayout")
                try {
                    layoutSemanticsTracker.layoutDelegate.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    layoutSemanticsTracker.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                layoutSemanticsTracker.semanticsCheckPending = false
            }

            23 -> (target as ResultCallback)
                .onSuccess(null)

            24 -> (target as OutputSurface).close()
            25 -> {
                val sharedSurface = target as SharedSurface
                // `finished` is set before `checkState`, so that call already sees the flag as
                // true.
                sharedSurface.finished = true
                sharedSurface.checkState()
            }

            26 -> (target as CameraTask).execute()
            27 -> (target as CaptureStep).advance()
            28 -> {
                // In this kind the presenter's third slot holds a `SurfaceMap`, while kind 14
                // reads it as a View. A null map means there is nothing to invalidate.
                val surfaceMap = (target as ConDesPresenter).third as SurfaceMap?
                if (surfaceMap != null) {
                    val it = (surfaceMap.values as Collection<SurfaceEntry>).iterator()
                    while (it.hasNext()) {
                        it.next().invalidate()
                    }
                }
            }

            else -> {
                val settleTracker = target as SheetSettleTracker
                // `scheduled` is cleared before any call back into the tracker.
                settleTracker.scheduled = false
                val sideSheetBehavior = settleTracker.behavior as SideSheetBehavior<*>
                val dragHelper = settleTracker.dragHelper
                // While the drag helper is still settling, `settleTo` is called again with the
                // same target. Once settling stops, or if there is no helper, a behavior still in
                // state 2 is set straight to `targetState`.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTracker.settleTo(settleTracker.targetState)
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.state = settleTracker.targetState
                }
            }
        }
    }
}
