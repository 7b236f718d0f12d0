/*
 * Takes four untyped constructor values and reads them differently in each interface method: as
 * capture-session inputs in apply and attachCompleter, as a view and animation objects in
 * onCancel, as executor keys in create, and as sign-in objects in then. For the camera path, apply
 * receives (session state, device, config holder, step list) and registers the state as creating.
 * It then builds a second instance with the values reordered as (state, steps, ActionRouter,
 * config), which are the types attachCompleter casts to, and passes it to FutureAdapter.getFuture.
 * The shared CaptureSessionState carries the lock, the held steps, the open future and the
 * one-shot completer between these calls.
 */
package camera

import adapter.FutureAdapter
import android.app.Application
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.view.View
import androidx.fragment.app.e0
import androidx.fragment.app.e_2
import androidx.fragment.app.i_2
import app.AppContext
import auth.FailureLogger
import auth.QueryResult
import app.camera.CaptureSessionState
import checks.FormatUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import compat.CameraAccessException2
import compat.CameraDeviceWrapper
import completion.Completer
import completion.FutureListener
import components.ExecutorKey
import components.Serializer
import concurrent.FutureResult
import config.SessionConfigHolder
import credentials.LinkCredential
import executors.FutureUtilsExecutor
import flow.FlowState
import util.futures.AsyncFunction
import futures.CallbackRunnable
import futures.FailedFuture
import util.futures.FutureUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import platform.PlatformInfo
import app.ui4.ChatDirectoryBinding
import app.dispatch5.ActionRouter
import routing.SessionTask
import service.ServiceInstance
import signals.CancelListener
import signin.MergeContinuation
import signin.SignInHelper
import app.async.dispatch.CaptureException
import app.async.dispatch.CaptureStep

class CameraSessionOpener(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?
) : Continuation<Any?, Any?>, CancelListener, Serializer, FutureListener, AsyncFunction {
    /**
     * Returns a future for opening the session; if openerDisabled is set, it returns a failed
     * future with a CancellationException and does not touch the device.
     */
    override fun apply(t: Any?): FutureResult {
        val sessionState = this.primary as CaptureSessionState
        val device = this.secondary as CameraDevice
        val sessionConfig = this.tertiary as SessionConfigHolder
        val sortedStates = this.quaternary as List<CaptureStep>
        val surfaceGroup = sessionState.quirks

        // When the quirks flag is enabled, every state in the repository snapshot is finished
        // closing before a new session is started.
        if (surfaceGroup.enabled) {
            for (state in sessionState.repository.snapshot() as ArrayList<CaptureSessionState>) {
                state.finishClose()
            }
        }

        val diagnostics = "start openCaptureSession"
        sessionState.debugLog(diagnostics)

        // The disabled check and the registration happen under the same lock, so they are atomic
        // with respect to any other code that holds sessionState.lock.
        synchronized(sessionState.lock) {
            val dispatcher = sessionState.openerDisabled
            if (!dispatcher) {
                val manager = sessionState.repository
                // The creating set is guarded by the repository's own lock, which is taken while
                // the state lock is already held.
                synchronized(manager.lock) {
                    (manager.creatingSessions as LinkedHashSet<CaptureSessionState>).add(sessionState)
                }

                val lock = ActionRouter(device)
                // The step list moves to the second slot and the device is wrapped in an
                // ActionRouter in the third, matching the casts in attachCompleter.
                val future = FutureAdapter.getFuture(
                    CameraSessionOpener(
                        sessionState,
                        sortedStates,
                        lock,
                        sessionConfig
                    )
                )
                // The future is kept on the state, and the returned wrapper is built from this
                // stored field.
                sessionState.openFuture = future
                val callback = SessionTask(sessionState, 17)
                val executorRef =
                    FutureUtilsExecutor.executor()
                // SessionTask with code 17 is wrapped in a CallbackRunnable and registered on the
                // FutureUtils executor.
                future.addListener(CallbackRunnable(0, future, callback), executorRef)
                return FutureUtils.wrap(sessionState.openFuture)
            }

            return FailedFuture(
                CancellationException("Opener is disabled"), 1
            )
        }
    }

    /**
     * Clears the view's animation and ends its view transition, then calls f on the third value.
     * The log line is written only when the FragmentManager tag is loggable at level 2, which is
     * Log.VERBOSE.
     */
    override fun onCancel() {
        val anim = this.secondary as i_2
        val animator = this.tertiary as e_2
        val fragment = this.quaternary as e0
        val operation = this.primary as View
        operation.clearAnimation()
        anim.a.endViewTransition(operation)
        animator.f()
        val context = 2
        if (Log.isLoggable("FragmentManager", context)) {
            Log.v(
                "FragmentManager",
                "Animation from operation $fragment has been cancelled."
            )
        }
    }

    /**
     * Resolves the app context and the platform provider by class, then looks up three Executors
     * and one ScheduledExecutorService by the four ExecutorKey values in slot order. A key bound
     * to a different type fails its cast.
     */
    override fun create(container: ChatDirectoryBinding): Any {
        return ServiceInstance(
            container.get(AppContext::class.java) as AppContext,
            container.getProvider(PlatformInfo::class.java),
            container.getByKey(this.primary as ExecutorKey) as Executor,
            container.getByKey(this.secondary as ExecutorKey) as Executor,
            container.getByKey(this.tertiary as ExecutorKey) as Executor,
            container.getByKey(this.quaternary as ExecutorKey) as ScheduledExecutorService
        )
    }

    /**
     * Runs with the reordered values from apply. It releases steps held from an earlier open,
     * acquires the new steps, stores the completer once and asks the device to create the capture
     * session.
     */
    override fun attachCompleter(completer: Completer): Any {
        val sessionState = this.primary as CaptureSessionState
        val itemStates = this.secondary as List<CaptureStep>
        val surfaceGroup = this.tertiary as ActionRouter
        val sessionConfig = this.quaternary as SessionConfigHolder

        synchronized(sessionState.lock) {
            // The monitor is reentrant, so taking sessionState.lock again inside itself does not
            // block.
            synchronized(sessionState.lock) {
                synchronized(sessionState.lock) {
                    val it = sessionState.heldSteps
                    if (it != null) {
                        for (state in it as List<CaptureStep>) {
                            state.release()
                        }

                        sessionState.heldSteps = null
                    }
                }

                // Steps are acquired in list order. If a CaptureException is thrown at index k,
                // steps k-1 down to 0 are released and the exception is rethrown, so heldSteps is
                // left null. For example, a failure at the third step releases the second step and
                // then the first.
                if (!itemStates.isEmpty()) {
                    var index = 0

                    try {
                        do {
                            (itemStates[index]).acquire()
                            ++index
                        } while (index < itemStates.size)
                    } catch (e: CaptureException) {
                        // Release the steps acquired before the failure.
                        index -= 1

                        while (-1 < index) {
                            itemStates[index].release()
                            --index
                        }

                        throw e
                    }
                }

                // Reached only after every step was acquired; an empty list is stored as it is.
                sessionState.heldSteps = itemStates
            }

            // checkState fails when openCompleter is already non-null, so a second attach on the
            // same state stops here.
            val isAllowedToSetOnlyOnce = sessionState.openCompleter == null
            FormatUtils.checkState(
                "The openCaptureSessionCompleter can only set once!",
                isAllowedToSetOnlyOnce
            )
            sessionState.openCompleter = completer
            val sessionObj = surfaceGroup.impl as CameraDeviceWrapper
            val sessionConf =
                sessionConfig.compat.configuration

            // A CameraAccessException from the platform is rethrown wrapped in
            // CameraAccessException2.
            try {
                (sessionObj.device as CameraDevice).createCaptureSession(sessionConf)
            } catch (e: CameraAccessException) {
                throw CameraAccessException2(e)
            }

            return "openCaptureSession[session=" + primary + "]"
        }
    }

    /**
     * The first value supplies the Application used to initialize SignInHelper. On success, the
     * account from the QueryResult is linked with the LinkCredential in the third slot, then
     * chained to MergeContinuation (mode 2) with the FlowState, and a failure logger is attached.
     * A failed task is returned unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val optionsCaptor: Application = (primary as AppHolder).getApplication()
        SignInHelper.initialize(optionsCaptor)
        val response = task
        return if (response.isSuccessful)
            (response.result as QueryResult).account.link(this.tertiary as LinkCredential)
                .continueWithTask(MergeContinuation(quaternary as FlowState, 2))
                .addOnFailureListener(
                    FailureLogger(
                        3,
                        "EmailLinkSignInHandler",
                        "linkWithCredential+merge failed."
                    )
                )
        else
            response
    }
}
