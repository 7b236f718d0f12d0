package app.callback;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;

import app.callback2.DiagnosticLog;
import app.callback2.PoolHost;
import app.callback2.PriorityTask;
import app.callback2.SchedulerPool;

import java.util.AbstractQueue;
import java.util.Calendar;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;

import pe.telbevio.modules.events.EventsAdmLoadQR;

/**
 * One thread class with two behaviours, chosen by mode: a once-per-second clock poster or a
 * queue-draining scheduler worker.
 */
public final class SchedulerThread extends Thread {

    // 0: clock ticking on the activity, otherwise: scheduler worker
    public final int mode;
    public Object pool;
    public boolean quit;
    // the activity in clock mode, the wait lock in worker mode
    public Object target;
    public Object task_queue;
    /** Mode 0: the scan screen's views and the format of the clock it shows. */
    public Object binding;
    public java.text.SimpleDateFormat format;

    /**
     * Clock mode. target must be set to the activity before start, because run casts it.
     */
    public SchedulerThread() {
        super();
        mode = 0;
    }

    /**
     * Worker mode. The queue must be non-null and an AbstractQueue; target becomes a private lock
     * used only for idle waits.
     */
    public SchedulerThread(SchedulerPool pool, String name, BlockingQueue queue) {
        super();
        mode = 1;
        this.pool = pool;
        quit = false;
        Preconditions.checkNotNull(queue);
        target = new Object();
        task_queue = (AbstractQueue) queue;
        setName(name);
    }

    /**
     * Releases this worker's permit and detaches it from the pool at most once; quit, checked
     * under pool_lock, turns repeat calls into no-ops.
     */
    public void cleanup() {
        SchedulerPool owner = (SchedulerPool) pool;
        synchronized (owner.pool_lock) {
            if (!quit) {
                owner.permits.release();
                owner.pool_lock.notifyAll();
                // Only the worker or network slot is cleared; any other thread is logged as an
                // internal error but is still marked quit.
                if (this == owner.workerThread) {
                    owner.workerThread = null;
                } else if (this == owner.networkThread) {
                    owner.networkThread = null;
                } else {
                    DiagnosticLog log = ((PoolHost) owner.host).diagnostics;
                    PoolHost.checkInitialized(log);
                    log.internalErrors.log("Current scheduler thread is neither worker nor network");
                }
                quit = true;
            }
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                do {
                    Calendar now = Calendar.getInstance();
                    ClockTask task = new ClockTask(0, this, now);
                    ((EventsAdmLoadQR) target).runOnUiThread(task);
                    try {
                        // Posts one tick per second until quit is set; an interrupt only cuts that
                        // sleep short.
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (!quit);
                return;
            default: {
                boolean acquired_permit = false;
                // Retries after every interrupt, so tasks never run before a permit is held.
                while (!acquired_permit) {
                    try {
                        ((SchedulerPool) pool).permits.acquire();
                        acquired_permit = true;
                    } catch (InterruptedException e) {
                        DiagnosticLog log = ((PoolHost) ((SchedulerPool) pool).host).diagnostics;
                        PoolHost.checkInitialized(log);
                        String message = String.valueOf(getName()).concat(" was interrupted");
                        log.errors.log(e, message);
                    }
                }
                try {
                    // Priority is read once before any task, so keepPriority tasks run at this
                    // starting priority and all others at 10.
                    int thread_priority = Process.getThreadPriority(Process.myTid());
                    while (true) {
                        Queue tasks = (AbstractQueue) task_queue;
                        PriorityTask priority_task = (PriorityTask) tasks.poll();
                        if (priority_task != null) {
                            Process.setThreadPriority(priority_task.keepPriority ? thread_priority : 10);
                            priority_task.run();
                            continue;
                        }
                        Object thread_lock = target;
                        synchronized (thread_lock) {
                            // Waits only if the queue is still empty once the lock is held, and
                            // for at most 30 seconds.
                            if (tasks.peek() == null) {
                                try {
                                    thread_lock.wait(30000L);
                                } catch (InterruptedException e) {
                                    DiagnosticLog log = ((PoolHost) ((SchedulerPool) pool).host).diagnostics;
                                    PoolHost.checkInitialized(log);
                                    String message = String.valueOf(getName()).concat(" was interrupted");
                                    log.errors.log(e, message);
                                }
                            }
                        }
                        synchronized (((SchedulerPool) pool).pool_lock) {
                            // The exit decision and cleanup happen under pool_lock, together with
                            // the final empty check.
                            if (((AbstractQueue) task_queue).peek() == null) {
                                cleanup();
                                return;
                            }
                        }
                    }
                } finally {
                    // Also runs after the normal exit; quit makes this second cleanup do nothing.
                    cleanup();
                }
            }
        }
    }
}
