package app.task

import core.CallbackException
import core.CoreStatus
import core.ReleasableResource
import core.SurfaceEvent
import core.SurfaceRequest
import core.SurfaceRequestListener

import app.async.dispatch.ActiveObserver
import app.async.dispatch.CaptureStep
import app.async.dispatch.DataUpdate
import app.async.dispatch.ValueObservable

import login.AuthListener
import messages.StatusEvent
import auth.AuthToken

import android.graphics.SurfaceTexture
import android.view.Surface

import androidx.camera.view.PreviewView
import androidx.core.util.Consumer
import androidx.lifecycle.G_2

import com.google.android.gms.tasks.TaskCompletionSource

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

import pe.telbevio.modules.http.header.CodeMacHeader
import pe.telbevio.modules.reception.ReceptionDetailsActivity

import app.helper.AppHelper
import app.core3.ApiClient
import app.ui4.CommonUtils
import app.notes.ui.ModeObserver
import app.notes.ui.ResponseMapper
import app.visiting.ReceptionItem
import app.schedulers.Schedulers
import schedulers.SchedulerProvider
import app.callbacks.CallbackDispatcher
import app.dispatch3.DispatchingHandler
import app.dispatch3.MessageHandler
import app.dispatch3.WorkId
import app.errors2.ReadException
import app.errors2.TypedException
import callbacks.FrameProcessor
import callbacks.SurfaceOutput
import callbacks.SurfaceReleaseConsumer
import consumers.EventConsumer
import delivery.DeliveryRuntime
import dispatch.DualFrameProcessor
import dispatch.TextureReleaseConsumer
import events.ResultEvent
import gl.GlChecks
import jobs.ExecutionListener
import jobs.JobScheduler
import jobs.WorkToken
import launch.LaunchTask
import logging.DebugLog
import previewhost.PreviewHost
import priority.DeliveryPriority
import reading.ReadController
import reports.ReportSender
import results.ReadResponse
import callbacks.ResultCallback
import results.SaveResponse
import saving.SaveController
import status.StatusInfo
import surfaces.SurfaceController
import urls.UrlBuilder

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    /**
     * Each kind expects fixed types for target and argument, and a mismatch throws
     * ClassCastException at run time rather than when the runnable is built.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val dispatchFn = target as Runnable
                val serialExecutor = argument as SerialExecutor
                // runNext is in finally so the serial queue moves on even when the task throws;
                // otherwise running would stay set and every later task would wait forever.
                try {
                    dispatchFn.run()
                } finally {
                    serialExecutor.runNext()
                }
            }
            1 -> { val task = target as StatusInfo; val executor = argument as ValueObservable; executor.update(task) }
            // The target is always released first; a null argument is skipped.
            2 -> { (target as ReleasableResource).release(); (argument as ReleasableResource?)?.release() }
            3 -> { val task = target as CoreStatus; val executor = argument as ValueObservable; executor.update(task) }
            4 -> (target as SurfaceRequestListener).onRequest(argument as SurfaceRequest)
            5 -> {
                val task = target as ReportSender
                // Only Exception is swallowed here, so a failed upload still reaches countDown and
                // the waiting thread is released.
                try {
                    val main = task.channel.context
                    DeliveryRuntime.getInstance().uploader.upload(main.withPriority(DeliveryPriority.HIGHEST), 1)
                } catch (ignored: Exception) {}
                (argument as CountDownLatch).countDown()
            }
            6 -> {
                val surface = target as CaptureStep
                val streamId = argument as String
                try {
                    // Blocks until the surface's termination future completes, and the used count
                    // is decremented only on normal completion.
                    surface.terminationFuture.get()
                    surface.logCount(CaptureStep.usedCount.decrementAndGet(), CaptureStep.totalCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    // The argument string is logged as the stack trace, not used as an id.
                    DebugLog.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + streamId)
                    // closed and useCount are read under the surface lock so the message shows one
                    // consistent state; the original exception is kept as the cause.
                    synchronized(surface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface, surface.closed, surface.useCount
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }
            7 -> {
                val serviceByFeatureId = (target as DispatchingHandler).target as G_2
                val listener = argument as ActiveObserver
                serviceByFeatureId.i(listener)
            }
            8 -> {
                val dispatcher = target as ActiveObserver
                // Active is checked when the runnable runs, not when it was posted, so updates
                // queued before deactivation are dropped.
                if (dispatcher.active.get()) {
                    val response = argument as DataUpdate
                    dispatcher.observer.onValue(response.value)
                }
            }
            9 -> {
                val activity = target as AuthListener
                val status = (argument as StatusEvent).text
                activity.onMessage(status)
            }
            10 -> {
                val activity = target as AuthListener
                val token = (argument as AuthToken).value
                activity.onMessage(token)
            }
            11 -> {
                val vibration = target as ResultCallback
                // A null exception message becomes a CallbackException with a null message.
                val message = (argument as Exception).message
                vibration.onError(CallbackException(message?.toString()))
            }
            // trySetResult only sets the result if the task is not yet complete; a second result
            // is ignored instead of throwing.
            12 -> (target as TaskCompletionSource<ResultEvent>).trySetResult(argument as ResultEvent)
            13 -> {
                val dispatcher = target as FrameProcessor
                val surfaceRid = argument as SurfaceOutput
                val resource = surfaceRid.getSurface(dispatcher.glExecutor, EventConsumer(1, dispatcher, surfaceRid))
                dispatcher.renderer.registerSurface(resource)
                // Each output is kept with its surface so it can be looked up by the same output
                // later.
                dispatcher.outputSurfaces.put(surfaceRid, resource)
            }
            14 -> {
                val dispatcher = target as FrameProcessor
                val number = dispatcher.inputCount
                // The input count rises before the checks below, so it counts attempts even if a
                // check fails.
                dispatcher.inputCount = number + 1
                val paid = dispatcher.renderer
                GlChecks.checkInitState(paid.initialized, true)
                GlChecks.checkGlThread(paid.glThread)
                val textureId = paid.textureName
                val surfaceTexture = SurfaceTexture(textureId)
                val surfaceRequest = argument as SurfaceRequest
                val resolution = surfaceRequest.resolution
                // The buffer size follows the request, so with a 1920x1080 request the producer
                // writes 1920x1080 frames.
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val k2 = CallbackDispatcher(17, dispatcher, surfaceRequest)
                val executor = dispatcher.glExecutor
                // Info updates and surface release both run on the GL executor, the same thread
                // that owns the texture.
                surfaceRequest.setInfoListener(executor, k2)
                surfaceRequest.provideSurface(surface, executor, SurfaceReleaseConsumer(dispatcher, surfaceRequest, surfaceTexture, surface))
                // The frame listener is attached only after the surface is handed to the request,
                // and frames are delivered on glHandler.
                surfaceTexture.setOnFrameAvailableListener(dispatcher, dispatcher.glHandler)
            }
            15 -> {
                val surfaceBadge = target as SurfaceOutput
                val callbackOnUnmatchedRequest = argument as AtomicReference<Consumer<SurfaceEvent>>
                callbackOnUnmatchedRequest.get().accept(SurfaceEvent(surfaceBadge))
            }
            16 -> (target as ResultCallback).onError(argument)
            17 -> {
                val dispatcher = target as DualFrameProcessor
                val number = dispatcher.inputCount
                dispatcher.inputCount = number + 1
                val surfaceRequest = argument as SurfaceRequest
                val paid = dispatcher.renderer
                GlChecks.checkInitState(paid.initialized, true)
                GlChecks.checkGlThread(paid.glThread)
                val isRectAlign = surfaceRequest.primary
                // Primary requests use the primary texture name, others the secondary one.
                val textureId = if (isRectAlign) paid.primaryTextureName else paid.secondaryTextureName
                val surfaceTexture = SurfaceTexture(textureId)
                val resolution = surfaceRequest.resolution
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val k2 = TextureReleaseConsumer(dispatcher, surfaceTexture, surface)
                val executor = dispatcher.glExecutor
                surfaceRequest.provideSurface(surface, executor, k2)
                if (isRectAlign) {
                    dispatcher.primaryTexture = surfaceTexture
                } else {
                    // Only the secondary texture gets a frame listener, so frame callbacks are
                    // driven by secondary arrivals alone.
                    dispatcher.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(dispatcher, dispatcher.glHandler)
                }
            }
            18 -> {
                val dispatcher = target as DualFrameProcessor
                val surfaceRid = argument as SurfaceOutput
                val resource = surfaceRid.getSurface(dispatcher.glExecutor, EventConsumer(2, dispatcher, surfaceRid))
                dispatcher.renderer.registerSurface(resource)
                dispatcher.outputSurfaces.put(surfaceRid, resource)
            }
            19 -> {
                val entry = target as ReadController
                val response = argument as ReadResponse
                val listener = entry.getCallback()
                listener.onResult(response)
            }
            20 -> {
                val listener = target as ReadController
                val error = argument as Ref.ObjectRef<*>
                listener.getCallback().onError(error.element)
            }
            21 -> {
                val holder = target as ReadController
                val state = argument as ReadException
                holder.getCallback().onError(state)
            }
            22 -> {
                val descriptor = target as SaveController
                val state = argument as TypedException
                descriptor.callback.onError(state)
            }
            23 -> {
                val descriptor = target as SaveController
                val state = argument as SaveResponse?
                descriptor.callback.onResult(state)
            }
            24 -> {
                val scheduler = target as JobScheduler
                val request = argument as WorkId
                // Listeners are iterated under the scheduler lock so the list cannot change
                // mid-loop; every listener receives false.
                synchronized(scheduler.lock) {
                    for (listener in scheduler.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(request, false)
                    }
                }
            }
            25 -> {
                val dispatcher = target as PreviewHost
                val previewView = dispatcher.view as PreviewView
                val surfaceRequest = argument as SurfaceRequest
                previewView.f0.h(surfaceRequest)
            }
            26 -> {
                val session = target as SurfaceController
                val currentSession = session.currentRequest
                // Identity check, so the current request and size are cleared only when the
                // request being handled is still the current one.
                if (currentSession != null && currentSession === argument as SurfaceRequest?) {
                    session.currentRequest = null
                    session.currentSize = null
                }
                // The stream handle is released whether or not the request matched.
                val captureSession = session.streamHandle
                if (captureSession != null) {
                    captureSession.releaseStream()
                    session.streamHandle = null
                }
            }
            27 -> {
                val messageDispatcher = (target as LaunchTask).handler as MessageHandler
                val workSpec = argument as WorkToken
                messageDispatcher.enqueueWorkSpec(workSpec, 3)
            }
            28 -> {
                val host = target as ReceptionDetailsActivity
                // systemData is set before loading, because the item handler reads its deviceId
                // and deviceModel.
                host.systemData = AppHelper(host).getDeviceInfo()
                host.loadReception(argument as String)
            }
            else -> {
                val activity = target as ReceptionDetailsActivity
                val controller = activity.controller
                val item = argument as ReceptionItem
                val id = item.getId()
                val device = activity.systemData
                // Device id and model are joined with a "|" separator.
                val macAddress = UrlBuilder.concat(device.deviceId as String, "|", device.deviceModel as String)
                val ctx = controller.context
                val prefs = ctx.getSharedPreferences("pref_user", 0)
                // Missing preferences or keys give empty strings, never null.
                val idPeople = prefs?.getString("idPeople", "") ?: ""
                val token = prefs?.getString("token", "") ?: ""
                val header = CodeMacHeader(id, macAddress, idPeople, token)
                val profileService = ApiClient.getProfileService(ctx)
                var baseUrl = "https://google.com/"
                if (prefs != null) {
                    var schoolUrl = "https://google.com/"
                    if (prefs.getString("urlSchool", "https://google.com/") != null) {
                        schoolUrl = CommonUtils.getTrimmedPref(prefs, "urlSchool", "https://google.com/")
                    }
                    // A stored school URL of one character or less is ignored and the default base
                    // URL stays.
                    if (schoolUrl.length > 1) {
                        baseUrl = schoolUrl
                        // A trailing "/" is added when endsWith reports the URL lacks one.
                        if (!CommonUtils.endsWith(schoolUrl, 1, "/")) {
                            baseUrl = schoolUrl + "/"
                        }
                    }
                }
                profileService.updateStudent(baseUrl + "/Counter/ActualizarLeido", header)
                    .concatMap(ResponseMapper.approveFlagD)
                    .h(Schedulers.computation)
                    .f(SchedulerProvider.scheduler())
                    .a(ModeObserver(controller, 8))
            }
        }
    }
}
