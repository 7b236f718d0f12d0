package app.callback

import app.adapters2.ContentAdapter
import app.appcheck.CrashReporterHolder
import app.appcheck.CrashTags
import app.auth.AuthState
import app.binding.WorkshopPresenter
import app.cache.CacheUpdater
import util.mainthread.HandlerHolder
import app.callback2.ActionDispatcher
import app.callback2.TaggedCallback
import app.camera.CameraController
import app.camera.CameraSessionController
import app.camera.CaptureResultListener
import app.camera.EnumOrdinals
import app.components.ListHolder
import app.components.ProviderHolder
import util.futures.FutureCallback
import app.core.TaggedHolder
import app.course.CourseCallback
import app.dashboard.listeners.RecordCasFilter
import app.debits.DebitsFragment
import app.diff.Diagonal
import app.diff.DiagonalComparator
import app.diff.DiffRange
import app.diff.DiffState
import app.diff.Patcher
import app.diff.Pending
import app.diff.Snake
import app.dispatch2.TaskDispatcher
import app.dispatch3.ListDataSource
import app.dispatch5.ActionRouter
import app.events.ValueEvent
import app.flow.IntSupplier
import util.futures.FutureUtils
import app.inject.Provider
import app.camera.LibraryReserveBinding
import app.lifecycle.LifecycleCookies
import app.listeners.ValueListener
import app.mainthread.MainHandlerHolder
import app.operators.OperatorObservable
import app.qr.QrTimeUpdater
import recycler.FileUploadAdapter
import app.rx.CallbackObserver
import schedulers.SchedulerProvider
import app.semantics.SemanticsTracker
import app.semantics.SemanticsUpdates
import app.storage.ListenerRegistry
import app.task.SerialExecutor
import app.tasks.FutureHolder
import app.threads.SemaphoreHolder
import app.threads.TaggedCallbackHolder
import app.threads.ThreadHolder
import app.timeout.CameraTimeout
import app.token.TokenHolder
import app.typeface.SpecialTypefaceHolder
import app.ui.compat.HostActivity
import app.ui.tasks.DismissTask
import app.usecase.CameraRequest
import app.usecase.ProviderRegistry
import app.usecase.RegistryEntry
import app.usecase.UseCase
import app.map.MapHelpers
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
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.h_2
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
     * Each kind casts target and argument to fixed types. Pairing a kind with other types throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> {
                val handler = this.target as DatePickerHandler
                ((handler.binding as WorkshopPresenter).dateLabel as TextView).text =
                    (handler.dateFormat as SimpleDateFormat).format((this.argument as Calendar).time)
            }
            1 -> {
                val codeQRActivity = (this.target as QrTimeUpdater).activity as CodeQRActivity
                val binding = codeQRActivity.binding
                // Nothing is updated while the activity has no binding.
                if (binding != null) {
                    val format = codeQRActivity.dateFormat.format((this.argument as Calendar).time)
                    binding.timeText.text = format
                }
            }
            2 -> {
                // Every listener in the list receives the same value.
                for (listener in this.target as List<ValueListener>) {
                    listener.onValue((this.argument as ValueEvent).value)
                }
            }
            3 -> {
                val registry = this.target as ListenerRegistry
                val listener = this.argument
                K_2.h(listener)
                // Removes the listener from the map, the queue and the cookies under one lock, so
                // no other holder of the lock sees it in only some of them.
                synchronized((registry.task as h_2).a) {
                    (registry.handlerMap as HashMap<Any?, Any?>).remove(listener)
                    (registry.listenerQueue as ConcurrentLinkedQueue<Any?>).remove(listener)
                    LifecycleCookies.instance.remove(listener)
                }
            }
            // Delegates to HostActivity to register a back-press observer with the given
            // dispatcher.
            4 -> HostActivity.addObserverForBackInvoker(this.target as HostActivity, this.argument as OnBackPressedDispatcher)
            5 -> {
                // Computes the difference between the adapter's current and new list and dispatches the changes.
                val contentAdapter = this.target as ContentAdapter
                val list = this.argument as List<*>
                // Copies the current contents before host is replaced, so the diff compares the
                // previous list with the new one.
                val list2 = ArrayList<Any?>(contentAdapter.host as List<*>)
                contentAdapter.host = list
                val callback = TaggedHolder(list2, list, IntSupplier(3), 21)
                val size = list2.size
                val size2 = list.size
                val diagonals = mutableListOf<Diagonal>()
                val rangePool = mutableListOf<DiffRange>()
                val stack = mutableListOf<DiffRange>()
                stack.add(DiffRange().apply {
                    oldStartIndex = 0
                    oldEndIndex = size
                    newStartIndex = 0
                    newEndIndex = size2
                })
                // Both arrays are indexed by k + middle, with k running from -d to d. For 3 old
                // and 4 new items: maxIndex 7, middle 4, arraySize 9, so k from -4 to 4 fits.
                val maxIndex = size + size2
                val middle = (maxIndex + 1) / 2
                val arraySize = middle * 2 + 1
                val forward = IntArray(arraySize)
                val backward = IntArray(arraySize)
                while (stack.isNotEmpty()) {
                    val range = stack.removeAt(stack.size - 1)
                    var snake: Snake? = null
                    if (range.oldSize() >= 1 && range.newSize() >= 1) {
                        val dLimit = (range.newSize() + range.oldSize() + 1) / 2
                        // Seeds slot k=+1 so that at d=0 the "move down" branch starts the k=0
                        // path at oldStartIndex. The backward seed does the same from oldEndIndex.
                        forward[middle + 1] = range.oldStartIndex
                        backward[middle + 1] = range.oldEndIndex
                        search@ for (d in 0 until dLimit) {
                            // forward pass
                            val checkForwardSnake = Math.abs(range.oldSize() - range.newSize()) % 2 == 1
                            val forwardDelta = range.oldSize() - range.newSize()
                            var k = -d
                            while (k <= d) {
                                val startX: Int
                                var x: Int
                                // Extends whichever neighbouring diagonal reached further. At the
                                // edges k=-d and k=d only one neighbour exists.
                                if (k != -d && (k == d || forward[k + 1 + middle] <= forward[k - 1 + middle])) {
                                    // move right
                                    startX = forward[k - 1 + middle]
                                    x = startX + 1
                                } else {
                                    // move down
                                    startX = forward[k + 1 + middle]
                                    x = startX
                                }
                                var y = x - range.oldStartIndex + range.newStartIndex - k
                                // On a downward move the snake begins one row above the landing
                                // point. At d=0 there was no move, so the start is the landing
                                // point itself.
                                val startY = if (d != 0 && x == startX) y - 1 else y
                                while (x < range.oldEndIndex &&
                                    y < range.newEndIndex &&
                                    callback.areItemsSame(x, y)
                                ) {
                                    x++
                                    y++
                                }
                                forward[k + middle] = x
                                if (checkForwardSnake) {
                                    // Maps this forward diagonal onto the backward diagonal
                                    // numbering. The backward pass has only finished d-1 rounds,
                                    // so only -d+1..d-1 hold valid values yet.
                                    val backwardsK = forwardDelta - k
                                    if (backwardsK >= -d + 1 &&
                                        backwardsK <= d - 1 &&
                                        backward[backwardsK + middle] <= x
                                    ) {
                                        val found = Snake()
                                        found.startX = startX
                                        found.startY = startY
                                        found.endX = x
                                        found.endY = y
                                        found.reverse = false
                                        snake = found
                                        break@search
                                    }
                                }
                                k += 2
                            }
                            // backward pass
                            val checkBackwardSnake = (range.oldSize() - range.newSize()) % 2 == 0
                            val backwardDelta = range.oldSize() - range.newSize()
                            k = -d
                            while (k <= d) {
                                val startX: Int
                                var x: Int
                                if (k != -d && (k == d || backward[k + 1 + middle] >= backward[k - 1 + middle])) {
                                    // move left
                                    startX = backward[k - 1 + middle]
                                    x = startX - 1
                                } else {
                                    // move up
                                    startX = backward[k + 1 + middle]
                                    x = startX
                                }
                                var y = range.newEndIndex - (range.oldEndIndex - x - k)
                                val startY = if (d != 0 && x == startX) y + 1 else y
                                while (x > range.oldStartIndex &&
                                    y > range.newStartIndex &&
                                    callback.areItemsSame(x - 1, y - 1)
                                ) {
                                    x--
                                    y--
                                }
                                backward[k + middle] = x
                                if (checkBackwardSnake) {
                                    val forwardsK = backwardDelta - k
                                    // The forward pass has already finished round d, so -d..d are
                                    // valid here.
                                    if (forwardsK >= -d &&
                                        forwardsK <= d &&
                                        forward[forwardsK + middle] >= x
                                    ) {
                                        val found = Snake()
                                        found.startX = x
                                        found.startY = y
                                        found.endX = startX
                                        found.endY = startY
                                        found.reverse = true
                                        snake = found
                                        break@search
                                    }
                                }
                                k += 2
                            }
                        }
                    }

                    // A null snake means one side of the range is empty. Nothing is left to split,
                    // and the range object goes back to the pool for reuse.
                    if (snake != null) {
                        if (snake.diagonalSize() > 0) {
                            diagonals.add(
                                if (snake.endY - snake.startY != snake.endX - snake.startX)
                                    if (snake.reverse) {
                                        Diagonal(snake.startX, snake.startY, snake.diagonalSize())
                                    } else if (snake.endY - snake.startY > snake.endX - snake.startX) {
                                        Diagonal(snake.startX, snake.startY + 1, snake.diagonalSize())
                                    } else {
                                        Diagonal(snake.startX + 1, snake.startY, snake.diagonalSize())
                                    }
                                else Diagonal(snake.startX, snake.startY, snake.endX - snake.startX)
                            )
                        }
                        // Splits the range into the part before the snake and the part after it.
                        // Both are pushed and handled on later iterations.
                        val left =
                            if (rangePool.isEmpty()) DiffRange()
                            else rangePool.removeAt(rangePool.size - 1)
                        left.oldStartIndex = range.oldStartIndex
                        left.newStartIndex = range.newStartIndex
                        left.oldEndIndex = snake.startX
                        left.newEndIndex = snake.startY
                        stack.add(left)
                        range.oldEndIndex = range.oldEndIndex
                        range.newEndIndex = range.newEndIndex
                        range.oldStartIndex = snake.endX
                        range.newStartIndex = snake.endY
                        stack.add(range)
                    } else {
                        rangePool.add(range)
                    }
                }
                // Ranges come off the stack out of position order, so the diagonals must be sorted
                // before events are emitted.
                diagonals.sortWith(DiagonalComparator.INSTANCE)
                val diffState = DiffState(
                    callback, diagonals,
                    forward, backward
                )
                val patcher = Patcher(ActionDispatcher(contentAdapter, 22))
                val pendingUpdates = ArrayDeque<Pending>()
                var currentListSize = diffState.oldListSize
                var posNew = diffState.newListSize
                var posOld = currentListSize
                // Walks from the last diagonal back to the first. Events emitted at higher
                // positions then never shift the positions still to be processed below them.
                for (i in diagonals.size - 1 downTo 0) {
                    val diagonal = diagonals[i]
                    val endX = diagonal.x + diagonal.size
                    val endY = diagonal.y + diagonal.size
                    val oldStatuses = diffState.oldItemStatuses
                    while (posOld > endX) {
                        posOld--
                        val status = oldStatuses[posOld]
                        // A status with bits 0xc set marks a matched move. status shr 4 holds the
                        // partner's position, and bit 4 also asks for a change event.
                        if ((status and 0xc) != 0) {
                            // The item was moved: find the matching update from the new list.
                            val update = DiffState.takePending(pendingUpdates, status shr 4, false)
                            if (update != null) {
                                // Pending positions are stored as distance from the end. Later
                                // removals and insertions happen at lower positions and leave that
                                // distance unchanged. Example: recorded with size 10 at position 7
                                // gives offset 2; after one removal, size 9 maps it back to
                                // 9-2-1=6.
                                val movedTo = currentListSize - update.currentPos - 1
                                patcher.move(posOld, movedTo)
                                if ((status and 4) != 0) {
                                    patcher.change(movedTo, 1)
                                }
                            } else {
                                // The partner in the new list has not been reached yet. This side
                                // is recorded and resolved when the partner is found.
                                pendingUpdates.add(Pending(posOld, currentListSize - posOld - 1, true))
                            }
                        } else {
                            // Removal, merged into the previous removal when adjacent.
                            if (patcher.lastEventType == 2 &&
                                patcher.lastEventPosition >= posOld &&
                                patcher.lastEventPosition <= posOld + 1
                            ) {
                                patcher.lastEventCount++
                                patcher.lastEventPosition = posOld
                            } else {
                                patcher.flush()
                                patcher.lastEventPosition = posOld
                                patcher.lastEventCount = 1
                                patcher.lastEventType = 2
                            }
                            currentListSize--
                        }
                    }

                    while (posNew > endY) {
                        posNew--
                        val status = diffState.newItemStatuses[posNew]
                        if ((status and 0xc) != 0) {
                            // The item was moved: find the matching update from the old list.
                            val update = DiffState.takePending(pendingUpdates, status shr 4, true)
                            if (update == null) {
                                // Stored as distance from the current end so the old-list side can
                                // convert it back later.
                                pendingUpdates.add(Pending(posNew, currentListSize - posOld, false))
                            } else {
                                patcher.move(currentListSize - update.currentPos - 1, posOld)
                                if ((status and 4) != 0) {
                                    patcher.change(posOld, 1)
                                }
                            }
                        } else {
                            // Insertion, merged into the previous insertion when adjacent.
                            if (patcher.lastEventType == 1 &&
                                posOld >= patcher.lastEventPosition &&
                                posOld <= patcher.lastEventPosition + patcher.lastEventCount
                            ) {
                                patcher.lastEventCount = patcher.lastEventCount + 1
                                patcher.lastEventPosition = Math.min(posOld, patcher.lastEventPosition)
                            } else {
                                patcher.flush()
                                patcher.lastEventPosition = posOld
                                patcher.lastEventCount = 1
                                patcher.lastEventType = 1
                            }
                            currentListSize++
                        }
                    }
                    // Items along a diagonal keep their position. Only those whose low status bits
                    // equal 2 emit a change.
                    posOld = diagonal.x
                    var position = posOld
                    for (step in 0 until diagonal.size) {
                        if ((oldStatuses[position] and 0xf) == 2) {
                            patcher.change(position, 1)
                        }
                        position++
                    }
                    posNew = diagonal.y
                }
                // Emits the last buffered removal or insertion, which is otherwise held back
                // waiting for a merge.
                patcher.flush()
            }
            6 -> {
                val popupWindow = this.target as PopupWindow
                val point2 = this.argument as Point
                val contentView: View = popupWindow.contentView
                val location = IntArray(2)
                contentView.getLocationOnScreen(location)
                val point = Point(location[0], location[1])
                if (point.x != point2.x || point.y != point2.y) {
                    val abs = Math.abs(point.x - point2.x)
                    val abs2 = Math.abs(point.y - point2.y)
                    // Mirrors the observed drift around the requested point. Example: content
                    // found at x=120 for a target of 100 gives abs 20 and a new x of 80. Passing
                    // -1 for width and height keeps the current size.
                    popupWindow.update(
                        if (point.x > point2.x) point2.x - abs else point2.x + abs, if (point.y > point2.y) point2.y - abs2 else point2.y + abs2,
                        -1,
                        -1
                    )
                }
            }
            7 -> {
                val dashboard = this.argument as DashboardMobility
                val source = Observable.d(this.target as ArrayList<*>)
                val filtered = OperatorObservable(source, RecordCasFilter.INSTANCE, 0)
                val observable = OperatorObservable(filtered, CourseCallback(dashboard, 27), 1)
                    .h(WorkerSchedulers.scheduler).f(SchedulerProvider.scheduler())
                observable.a(
                    CallbackObserver(TaskDispatcher(dashboard, 25), TaggedCallback(dashboard, 2))
                )
            }
            8 -> {
                val executor = this.target as SerialExecutor
                val task = this.argument as Runnable
                try {
                    task.run()
                } finally {
                    executor.runNext()
                }
            }
            9 -> {
                val crashReporterHolder = this.target as CrashReporterHolder
                val tag = CrashTags.logger.tag
                val preferences = crashReporterHolder.storage.preferences
                val str = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val token = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var appCheckToken: TokenHolder? = null
                if (str != null && token != null) {
                    try {
                        // "UNKNOWN_APP_CHECK_TOKEN" keeps type 2 and "DEFAULT_APP_CHECK_TOKEN"
                        // selects 1. Any other stored name throws, and the catch below clears both
                        // stored entries.
                        var tokenType = 2
                        if (str == "DEFAULT_APP_CHECK_TOKEN") {
                            tokenType = 1
                        } else if (str != "UNKNOWN_APP_CHECK_TOKEN") {
                            throw IllegalArgumentException(
                                "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + str
                            )
                        }
                        val ordinal = EnumOrdinals.ordinal(tokenType)
                        if (ordinal == 0) {
                            appCheckToken = TokenHolder.fromDefault(token)
                        } else if (ordinal == 1) {
                            appCheckToken = TokenHolder.fromUnknown(token)
                        } else {
                            Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.e(
                            tag,
                            "Failed to parse TokenType of stored token  with type [" + str + "] with exception: " + e.message,
                            null
                        )
                        (preferences.get() as SharedPreferences).edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                        appCheckToken = null
                    }
                }
                // A previously cached token is only replaced when a stored one was restored.
                if (appCheckToken != null) {
                    crashReporterHolder.cachedToken = appCheckToken
                }
                (this.argument as TaskCompletionSource<Any?>).setResult(null)
            }
            10 -> {
                val mainHandlerHolder = this.target as MainHandlerHolder
                val handler2 = this.argument as HandlerHolder
                mainHandlerHolder.dispatch(handler2)
            }
            11 -> {
                val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
                val futureHolder = this.target as FutureHolder
                try {
                    // Only Exception is routed to the task; Errors thrown by compute escape the
                    // runnable.
                    taskCompletionSource.setResult(futureHolder.compute())
                } catch (exception: Exception) {
                    taskCompletionSource.setException(exception)
                }
            }
            12 -> {
                (this.target as JobInfoSchedulerService).jobFinished(this.argument as JobParameters, false)
            }
            13 -> {
                val providerHolder = this.target as ProviderHolder
                val provider = this.argument as Provider<*>
                // The check runs before the lock, so two racing calls can both pass it. The lock
                // below only makes the handover of provider and listener atomic.
                if (providerHolder.provider !== ProviderHolder.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val listener = synchronized(providerHolder) {
                    val current = providerHolder.pendingListener
                    providerHolder.pendingListener = null
                    providerHolder.provider = provider
                    current
                }
                // The listener is called outside the lock so its callback cannot block other users
                // of providerHolder.
                listener.onAvailable(provider)
            }
            14 -> {
                val listHolder = this.target as ListHolder
                val provider2 = this.argument as Provider<*>
                // Under the lock, a provider arriving before values exist is queued rather than
                // lost.
                synchronized(listHolder) {
                    val values = listHolder.values
                    if (values == null) {
                        listHolder.pendingProviders.add(provider2)
                    } else {
                        values.add(provider2.get())
                    }
                }
            }
            15 -> {
                val threadHolder = this.target as ThreadHolder
                // Priority and StrictMode policy apply to the thread running this runnable and
                // stay in effect after the task returns.
                Process.setThreadPriority(threadHolder.threadPriority)
                val threadPolicy = threadHolder.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (this.argument as Runnable).run()
            }
            16 -> {
                val callable = this.target as Callable<*>
                val callback = (this.argument as ActionRouter).future as TaggedCallbackHolder
                try {
                    // As with the future case above, only Exception reaches reject.
                    callback.resolve(callable.call())
                } catch (exception2: Exception) {
                    callback.reject(exception2)
                }
            }
            17 -> {
                val task = this.argument as Runnable
                val semaphoreHolder = this.target as SemaphoreHolder
                val semaphore = semaphoreHolder.semaphore
                try {
                    task.run()
                } finally {
                    // The permit is returned and the next task scheduled even when the task
                    // throws.
                    semaphore.release()
                    semaphoreHolder.scheduleNext()
                }
            }
            18 -> (this.target as SpecialTypefaceHolder).onTypefaceLoaded(this.argument as Typeface)
            19 -> {
                SemanticsUpdates.update(this.target as SemanticsTracker, this.argument as LongSparseArray<*>)
            }
            20 -> {
                val requestTracker = (this.target as CameraSessionController).requestTracker
                val pendingRequests = requestTracker.pendingRequests as HashSet<Any?>
                val cameraRequest = this.argument as CameraRequest
                pendingRequests.remove(cameraRequest)
                (requestTracker.requestMap as ArrayMap<Any?, Any?>).remove(cameraRequest)
            }
            21 -> {
                val controller = this.target as CameraSessionController
                val timestamp = controller.timestamp()
                FutureUtils.propagate(
                    true,
                    ListDataSource.future(CameraTimeout(controller, timestamp)),
                    this.argument as FutureCallback<Any?>,
                    MapHelpers.executor()
                )
            }
            22 -> {
                val authState = this.target as AuthState
                // Listeners that return true are collected first and removed after the loop.
                // Removing from the HashSet while iterating it would throw
                // ConcurrentModificationException.
                val arraySet = HashSet<CaptureResultListener>()
                val listeners = authState.listeners as HashSet<CaptureResultListener>
                for (listener in listeners) {
                    if (listener.onCaptureResult(this.argument as TotalCaptureResult)) {
                        arraySet.add(listener)
                    }
                }
                if (arraySet.isNotEmpty()) {
                    listeners.removeAll(arraySet)
                }
            }
            // The surface is released before the texture it was created from.
            23 -> {
                (this.target as Surface).release()
                (this.argument as SurfaceTexture).release()
            }
            24 -> {
                val cameraController = this.target as CameraController
                val session = cameraController.activeSession
                val callback3 = this.argument as FutureCallback<Any?>
                // Without an active session the callback completes with false instead of querying
                // the registry.
                if (session == null) {
                    callback3.complete(false)
                } else {
                    val sessionId = CameraController.sessionId(session)
                    callback3.complete(cameraController.registry.isAttached(sessionId))
                }
            }
            25 -> {
                val cameraController = this.target as CameraController
                val useCaseId = this.argument as String
                cameraController.log("Use case $useCaseId INACTIVE", null)
                val useCaseToOnlineUseCase = cameraController.registry.attachments as LinkedHashMap<String, UseCase>
                if (useCaseToOnlineUseCase.containsKey(useCaseId)) {
                    val useCase = useCaseToOnlineUseCase[useCaseId]!!
                    useCase.active = false
                    // A use case that is still attached keeps its entry and is only marked
                    // inactive.
                    if (!useCase.attached) {
                        useCaseToOnlineUseCase.remove(useCaseId)
                    }
                }
                // Refreshes even when the use case was not in the map.
                cameraController.refresh()
            }
            26 -> {
                val entry = this.argument as RegistryEntry
                (this.target as ProviderRegistry).accept(entry)
            }
            27 -> {
                val libraryReserveBinding = this.target as LibraryReserveBinding
                libraryReserveBinding.setState(this.argument as String, false)
            }
            28 -> {
                val fileUploadAdapter = this.target as FileUploadAdapter
                (fileUploadAdapter.updater as CacheUpdater).update(
                    fileUploadAdapter.key as String, this.argument as List<*>
                )
            }
            else -> {
                val debitsFragment = this.target as DebitsFragment
                val action = this.argument as ActionDispatcher
                // Despite its name, this is a countdown of 1500 in steps of 50. That gives 30
                // dismiss posts about 50 ms apart, blocking the calling thread for about 1.5 s.
                var currentTimeMillis = 1500
                while (currentTimeMillis > 0) {
                    // Each dismissal is posted to the UI thread because this loop sleeps on its
                    // own thread.
                    debitsFragment.hostActivity().runOnUiThread(DismissTask(action, 24))
                    Thread.sleep(50L)
                    currentTimeMillis -= 50
                }
            }
        }
    }
}
