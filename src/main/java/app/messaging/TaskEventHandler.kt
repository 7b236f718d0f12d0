/*
 * Dispatches Handler messages to one of five behaviours chosen by mode, which is fixed at
 * construction: image dispatcher work (0), load statistics (1), dialog button clicks (2), local
 * broadcast delivery (3), and session update launches (any other value, which the single-target
 * constructor sets to 4). The target field holds the object each branch casts and works on. A
 * handler built with a given mode must therefore get a target of the matching type, or its first
 * message throws ClassCastException. In mode 0, message.what selects the submit, cancel, complete,
 * retry, fail, batch, network-change, pause and resume steps. The batch and resume steps send
 * their results back through the dispatcher's main handler as what 8 and 13.
 */
package app.messaging

import Q9.i_2
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import broadcasts.RegisteredReceiver
import broadcasts.SystemEventListener
import events.SystemEvent
import scopes.ScopeLaunchers
import sessions.SessionUpdateTask
import java.lang.ref.WeakReference

class TaskEventHandler : Handler {
    /**
     * Selects the handleMessage branch; because it is a val, a handler never changes role after
     * construction.
     */
    val mode: Int
    /**
     * Holds the object the active branch casts and acts on. In mode 2 it must be a WeakReference
     * to the dialog, and the no-arg constructor leaves it null, so it has to be assigned before
     * any click message arrives or the cast fails.
     */
    var target: Any? = null

    /**
     * Binds to the calling thread's Looper, as the no-arg Handler constructor does, so it must run
     * on a thread that has one; it selects the dialog-click mode.
     */
    constructor() : super() {
        mode = 2
    }

    /**
     * This is the only constructor that can produce modes 0 and 1, whose targets must be an
     * ImageDispatcher and a LoadStats respectively.
     */
    constructor(looper: Looper, target: Any?, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    /**
     * Runs on the main looper with mode 4, which falls through to the session-update branch.
     */
    constructor(backgroundDispatcher: i_2) : super(Looper.getMainLooper()) {
        mode = 4
        target = backgroundDispatcher
    }

    /**
     * Mode 3 drains the listener's pending broadcasts on the given looper.
     */
    constructor(systemEventListener: SystemEventListener, looper: Looper) : super(looper) {
        mode = 3
        target = systemEventListener
    }

    override fun handleMessage(message: Message) {
        when (mode) {
            // Image dispatcher work
            0 -> {
                when (message.what) {
                    // Submit passes true as the second argument, whereas the failed-action replay
                    // in what 9 passes false.
                    1 -> {
                        val action = message.obj as ImageAction
                        (target as ImageDispatcher).performSubmit(action, true)
                    }
                    // Cancel detaches the action from any hunter under its key and drops the
                    // hunter only when cancel() reports success, so a hunter that refuses to
                    // cancel stays mapped. The action is also cleared from the paused and failed
                    // maps, which are keyed by its target().
                    2 -> {
                        val action = message.obj as ImageAction
                        val dispatcher = target as ImageDispatcher
                        val key = action.key
                        val hunter = dispatcher.huntersByKey[key] as MultiSelectListener?
                        if (hunter != null) {
                            hunter.detach(action)
                            if (hunter.cancel()) {
                                dispatcher.huntersByKey.remove(key)
                            }
                        }
                        // The paused map is only touched when the action's tag is currently
                        // paused.
                        if (dispatcher.pausedTags.contains(action.tag)) {
                            dispatcher.pausedActions.remove(action.target())
                        }
                        dispatcher.failedActions.remove(action.target())
                    }
                    // Complete stores the result bitmap in the memory cache and trims the cache,
                    // then removes the hunter and queues it for the next batch.
                    4 -> {
                        val hunter = message.obj as MultiSelectListener
                        val dispatcher = target as ImageDispatcher
                        val cache = dispatcher.memoryCache
                        val key = hunter.key
                        val bitmap = hunter.result
                        // A completing hunter needs both a key and a bitmap; if either is missing,
                        // it aborts with NullPointerException.
                        if (key == null || bitmap == null) {
                            throw NullPointerException("key == null || bitmap == null")
                        }
                        synchronized(cache) {
                            // The new bitmap's size is added before put, and the size of any
                            // replaced entry is then subtracted, so re-storing a key is not double
                            // counted. For example, a total of 50 that replaces a size-20 entry
                            // with a size-30 one under the same key becomes 50+30-20=60.
                            cache.size += ImageUtils.bitmapSize(bitmap)
                            val previous = (cache.map as LinkedHashMap<String, Bitmap>).put(key, bitmap)
                            if (previous != null) {
                                cache.size -= ImageUtils.bitmapSize(previous)
                            }
                        }
                        val maxSize = cache.maxSize
                        // Evict the eldest entries until the cache fits its limit
                        var trimming = true
                        // Each pass takes the lock anew and removes at most one entry, the first
                        // in the map's iteration order. For example, with maxSize 100, a size of
                        // 110 and a first entry of size 20, one eviction brings the size to 90 and
                        // ends the loop.
                        while (trimming) {
                            synchronized(cache) {
                                val entries = cache.map as LinkedHashMap<String, Bitmap>
                                // A negative total, or an empty map with a nonzero total, means
                                // the size accounting has drifted, and this is treated as fatal.
                                if (cache.size < 0 || entries.isEmpty() && cache.size != 0) {
                                    throw IllegalStateException(
                                        BitmapMemoryCache::class.java.name + ".sizeOf() is reporting inconsistent results!"
                                    )
                                }
                                if (cache.size > maxSize && !entries.isEmpty()) {
                                    val eldest = entries.entries.iterator().next()
                                    val eldestKey = eldest.key
                                    val eldestValue = eldest.value
                                    entries.remove(eldestKey)
                                    cache.size -= ImageUtils.bitmapSize(eldestValue)
                                } else {
                                    trimming = false
                                }
                            }
                        }
                        // Removal uses hunter.key, the same key that the cancel path looks up.
                        dispatcher.huntersByKey.remove(hunter.key)
                        dispatcher.addToBatch(hunter)
                    }
                    // Retry decides whether a failed hunter is resubmitted, only reported as an
                    // error, or reported and also marked for replay.
                    5 -> {
                        val hunter = message.obj as MultiSelectListener
                        val dispatcher = target as ImageDispatcher
                        val future = hunter.future
                        // A cancelled future means the work was abandoned, so nothing is reported.
                        if (future != null && future.isCancelled) {
                            return
                        }
                        // Once the executor is shut down, nothing can be resubmitted, so the
                        // hunter is reported as an error without replay.
                        if (dispatcher.executor.isShutdown) {
                            dispatcher.performError(hunter, false)
                            return
                        }
                        var networkInfo: NetworkInfo? = null
                        // Connectivity is queried only when scansNetwork is set; otherwise
                        // networkInfo stays null and connected stays false.
                        if (dispatcher.scansNetwork) {
                            networkInfo = (dispatcher.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        }
                        val connected = networkInfo != null && networkInfo.isConnected
                        // flag holds the remaining retries. With flag 2, this retry leaves 1 and
                        // asks mapper.shouldRetry; at 0, no retry is attempted.
                        val retryCount = hunter.flag
                        val shouldRetry: Boolean
                        if (retryCount > 0) {
                            hunter.flag = retryCount - 1
                            shouldRetry = hunter.mapper.shouldRetry(networkInfo)
                        } else {
                            shouldRetry = false
                        }
                        val supportsReplay = hunter.mapper is DataTransform
                        // With no retry, replay is requested only when the dispatcher scans the
                        // network and the mapper is a DataTransform. performError receives that
                        // same flag.
                        if (!shouldRetry) {
                            val willReplay = dispatcher.scansNetwork && supportsReplay
                            dispatcher.performError(hunter, willReplay)
                            if (willReplay) {
                                dispatcher.markForReplay(hunter)
                            }
                            return
                        }
                        // When a retry is wanted but network scanning shows no connection, the
                        // error is reported and, if the mapper supports it, the hunter is marked
                        // for replay instead of being resubmitted.
                        if (dispatcher.scansNetwork && !connected) {
                            dispatcher.performError(hunter, supportsReplay)
                            if (supportsReplay) {
                                dispatcher.markForReplay(hunter)
                            }
                            return
                        }
                        // For a SessionService client, bit 1 is set in networkPolicy before
                        // resubmission, and the other bits are kept.
                        if (hunter.networkClient is SessionService) {
                            hunter.networkPolicy = hunter.networkPolicy or 1
                        }
                        // The new future replaces the old one, so later cancellation checks see
                        // the current run.
                        hunter.future = dispatcher.executor.submit(hunter)
                    }
                    6 -> {
                        val hunter = message.obj as MultiSelectListener
                        (target as ImageDispatcher).performError(hunter, false)
                    }
                    // The pending list is copied before it is cleared, so the list sent to the
                    // main handler as what 8 keeps its contents.
                    7 -> {
                        val dispatcher = target as ImageDispatcher
                        val batch = ArrayList(dispatcher.pendingBatch)
                        dispatcher.pendingBatch.clear()
                        val mainHandler = dispatcher.mainHandler
                        mainHandler.sendMessage(mainHandler.obtainMessage(8, batch))
                    }
                    // Network change resizes the executor and, when connected, resubmits every
                    // failed action.
                    9 -> {
                        val networkInfo = message.obj as NetworkInfo?
                        val dispatcher = target as ImageDispatcher
                        val executor = dispatcher.executor
                        // Size the thread pool to the kind of connection
                        if (executor != null) {
                            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                                val type = networkInfo.type
                                if (type != 0) {
                                    if (type != 1 && type != 6 && type != 9) {
                                        executor.adjustThreads(3)
                                    } else {
                                        executor.adjustThreads(4)
                                    }
                                } else {
                                    when (networkInfo.subtype) {
                                        1, 2 -> executor.adjustThreads(1)
                                        3, 4, 5, 6, 12 -> executor.adjustThreads(2)
                                        13, 14, 15 -> executor.adjustThreads(3)
                                        else -> executor.adjustThreads(3)
                                    }
                                }
                            } else {
                                executor.adjustThreads(3)
                            }
                        }
                        // Replay needs an actual connection, not one that is only connecting, and
                        // at least one failed action.
                        if (networkInfo != null && networkInfo.isConnected && !dispatcher.failedActions.isEmpty()) {
                            val iterator = dispatcher.failedActions.values.iterator()
                            while (iterator.hasNext()) {
                                val action = iterator.next() as ImageAction
                                // Removing through the iterator keeps this loop's own removals
                                // from invalidating the iteration.
                                iterator.remove()
                                dispatcher.performSubmit(action, false)
                            }
                        }
                    }
                    10 -> {
                        // Nothing to do for this message
                    }
                    // Pause returns at once for a tag already in pausedTags, so repeated pauses do
                    // nothing extra.
                    11 -> {
                        val tag = message.obj
                        val dispatcher = target as ImageDispatcher
                        if (!dispatcher.pausedTags.add(tag)) {
                            return
                        }
                        // For every hunter, actions carrying the tag are detached and parked in
                        // pausedActions under their target(). The hunter is then asked to cancel
                        // and is dropped from the map only when that succeeds.
                        val iterator = dispatcher.huntersByKey.values.iterator()
                        while (iterator.hasNext()) {
                            val hunter = iterator.next() as MultiSelectListener
                            val makeCall = hunter.makeCall
                            val actions = hunter.actions
                            val hasActions = actions != null && !actions.isEmpty()
                            // Hunters with neither a primary action nor attached actions are left
                            // untouched and stay mapped.
                            if (makeCall == null && !hasActions) {
                                continue
                            }
                            if (makeCall != null && makeCall.tag == tag) {
                                hunter.detach(makeCall)
                                dispatcher.pausedActions.put(makeCall.target(), makeCall)
                            }
                            if (hasActions && actions != null) {
                                // The list is walked from last to first, so the indexes still to
                                // be visited stay valid even if detach shrinks the list.
                                for (index in actions.size - 1 downTo 0) {
                                    val action = actions[index] as ImageAction
                                    if (action.tag == tag) {
                                        hunter.detach(action)
                                        dispatcher.pausedActions.put(action.target(), action)
                                    }
                                }
                            }
                            if (hunter.cancel()) {
                                iterator.remove()
                            }
                        }
                    }
                    // Resume returns early for a tag that is not paused. Otherwise it pulls out
                    // every paused action with that tag and sends them to the main handler as what
                    // 13, but only if at least one matched.
                    12 -> {
                        val tag = message.obj
                        val dispatcher = target as ImageDispatcher
                        if (!dispatcher.pausedTags.remove(tag)) {
                            return
                        }
                        var resumed: ArrayList<ImageAction>? = null
                        val iterator = dispatcher.pausedActions.values.iterator()
                        while (iterator.hasNext()) {
                            val action = iterator.next() as ImageAction
                            if (action.tag == tag) {
                                if (resumed == null) {
                                    resumed = ArrayList()
                                }
                                resumed.add(action)
                                iterator.remove()
                            }
                        }
                        if (resumed != null) {
                            val mainHandler = dispatcher.mainHandler
                            mainHandler.sendMessage(mainHandler.obtainMessage(13, resumed))
                        }
                    }
                    else -> {
                        // Unknown what values are posted to MediaScanner.HANDLER wrapped with 0;
                        // the statistics branch does the same with 1.
                        MediaScanner.HANDLER.post(UnhandledMessageTask(message, 0))
                    }
                }
            }
            // Load statistics
            1 -> {
                // Each size message bumps its count, adds to the total and recomputes a truncating
                // Long average.
                val stats = target as LoadStats
                when (message.what) {
                    0 -> stats.cacheHits++
                    1 -> stats.cacheMisses++
                    2 -> {
                        val size = message.arg1.toLong()
                        // The count is incremented first, so the division never sees zero. For
                        // example, sizes 100 then 301 give a total of 401, a count of 2 and an
                        // average of 200.
                        val count = ++stats.originalBitmapCount
                        stats.totalOriginalBitmapSize += size
                        stats.averageOriginalBitmapSize = stats.totalOriginalBitmapSize / count
                    }
                    3 -> {
                        val size = message.arg1.toLong()
                        stats.transformedBitmapCount++
                        stats.totalTransformedBitmapSize += size
                        stats.averageTransformedBitmapSize = stats.totalTransformedBitmapSize / stats.transformedBitmapCount
                    }
                    4 -> {
                        // Download sizes arrive boxed in obj as a Long, whereas bitmap sizes use
                        // the Int arg1.
                        val size = message.obj as Long
                        stats.downloadCount++
                        stats.totalDownloadSize += size
                        stats.averageDownloadSize = stats.totalDownloadSize / stats.downloadCount
                    }
                    else -> MediaScanner.HANDLER.post(UnhandledMessageTask(message, 1))
                }
            }
            // Dialog button clicks
            2 -> {
                // what values -3, -2 and -1 are DialogInterface BUTTON_NEUTRAL, BUTTON_NEGATIVE
                // and BUTTON_POSITIVE, forwarded as the which argument. The dialog passed along
                // may be null if the weak reference was cleared. what 1 dismisses the dialog
                // carried in obj, and any other value is ignored.
                when (message.what) {
                    -3, -2, -1 -> {
                        val onClickListener = message.obj as DialogInterface.OnClickListener
                        val dialogInterface = (target as WeakReference<*>).get() as DialogInterface?
                        onClickListener.onClick(dialogInterface, message.what)
                    }
                    1 -> (message.obj as DialogInterface).dismiss()
                }
            }
            // Local broadcast delivery
            3 -> {
                if (message.what == 1) {
                    val systemEventListener = target as SystemEventListener
                    // The queue is drained in rounds: the pending list is copied and cleared under
                    // the lock, then delivered outside it. Receivers can therefore enqueue more
                    // broadcasts during delivery, and the next round picks them up.
                    while (true) {
                        val systemEvents = synchronized(systemEventListener.lock) {
                            if (systemEventListener.pendingBroadcasts.size <= 0) {
                                // This return leaves handleMessage entirely, so the
                                // super.handleMessage call below runs only for what values other
                                // than 1.
                                return
                            }
                            val snapshot = ArrayList(systemEventListener.pendingBroadcasts)
                            systemEventListener.pendingBroadcasts.clear()
                            snapshot
                        }
                        for (pending in systemEvents) {
                            val systemEvent = pending as SystemEvent
                            val receivers = systemEvent.receivers as ArrayList<*>
                            val count = receivers.size
                            for (index in 0 until count) {
                                val registered = receivers[index] as RegisteredReceiver
                                // Receivers flagged dead by delivery time are skipped, even though
                                // they are still in the event's list.
                                if (!registered.dead) {
                                    registered.receiver.onReceive(systemEventListener.context, systemEvent.intent as Intent)
                                }
                            }
                        }
                    }
                }
                super.handleMessage(message)
            }
            // Session lifecycle updates
            else -> {
                if (message.what == 3) {
                    val bundle: Bundle? = message.data
                    // A missing bundle or key falls back to an empty string instead of failing.
                    val sessionUpdate = bundle?.getString("SessionUpdateExtra") ?: ""
                    Log.d("SessionLifecycleClient", "Session update received.")
                    // Launches a SessionUpdateTask carrying the update on the scope obtained from
                    // target.
                    ScopeLaunchers.launch(
                        ScopeLaunchers.scopeOf(target as i_2),
                        null,
                        null,
                        SessionUpdateTask(sessionUpdate, null),
                        3
                    )
                } else {
                    // Any other what value is logged as unexpected and passed to the base Handler.
                    Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: " + message)
                    super.handleMessage(message)
                }
            }
        }
    }
}
