/*
 * Runs submitted tasks one at a time, or in mode 1 forwards them directly. In the queueing modes,
 * execute appends a wrapped task under lockRef and calls runNext only when running is null.
 * runNext moves the queue head into running and hands it to executor. The mode 0 wrapper calls
 * runNext again when its task ends, so tasks run in submission order.
 */
package app.task

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import executor.BackgroundExecutor
import jobqueue.QueueRunnable

/**
 * Executor whose behaviour depends on [mode]: modes 0, 2 and 3 queue tasks and run them one at a
 * time on [executor]; mode 1 delegates directly and fails or cancels the pending task on rejection.
 */
class SerialExecutor : Executor {

    @JvmField val mode: Int
    @JvmField val executor: Executor
    /**
     * In modes 0, 2 and 3 these hold the deque, the lock and the current task. In mode 1 they hold
     * the CancellationToken, the TaskCompletionSource and the CancellationTokenSource.
     */
    @JvmField val queueRef: Any
    @JvmField val lockRef: Any
    /**
     * In the queueing modes, null means idle, and execute checks it to decide whether to call
     * runNext.
     */
    @JvmField var running: Any?

    constructor(executor: Executor, cancelToken: CancellationToken, source: CancellationTokenSource, tcs: TaskCompletionSource<*>) {
        mode = 1
        this.executor = executor
        queueRef = cancelToken
        lockRef = tcs
        running = source
    }

    constructor(executor: Executor) {
        mode = 0
        this.executor = executor
        queueRef = ArrayDeque<Runnable>()
        lockRef = Any()
        running = null
    }

    constructor(executorService: ExecutorService) {
        mode = 2
        executor = executorService
        queueRef = ArrayDeque<Runnable>()
        lockRef = Any()
        running = null
    }

    constructor(backgroundExecutor: BackgroundExecutor) {
        mode = 3
        lockRef = Any()
        queueRef = ArrayDeque<Runnable>()
        executor = backgroundExecutor
        running = null
    }

    fun runNext() {
        // The same in every mode: executor.execute is Executor.execute whatever executor holds.
        synchronized(lockRef) {
            // poll returns null on an empty queue, which clears running so the next execute
            // restarts the chain.
            val poll = (queueRef as ArrayDeque<Runnable>).poll()
            running = poll
            if (poll != null) {
                executor.execute(poll)
            }
        }
    }

    override fun execute(command: Runnable) {
        when (mode) {
            0 -> synchronized(lockRef) {
                (queueRef as ArrayDeque<Runnable>).offer(DispatchRunnable(0, command, this))
                // If a task is already running, the new one waits; the running wrapper's finally
                // picks it up.
                if (running == null) {
                    runNext()
                }
            }

            1 -> {
                try {
                    executor.execute(command)
                } catch (e: RuntimeException) {
                    val exception = e
                    // If cancellation was requested, the source is cancelled. Otherwise the
                    // failure is set on the completion source. Either way the exception is
                    // rethrown to the caller.
                    if ((queueRef as CancellationToken).isCancellationRequested) {
                        (running as CancellationTokenSource).cancel()
                    } else {
                        (lockRef as TaskCompletionSource<*>).setException(exception)
                    }
                    throw exception
                }
            }

            else -> synchronized(lockRef) {
                (queueRef as ArrayDeque<Runnable>).add(QueueRunnable(8, this, command))
                if (running == null) {
                    runNext()
                }
            }
        }
    }
}
