package app.callback;

import android.os.Process;

import com.google.android.gms.common.internal.Preconditions;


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
    public volatile boolean quit;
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
        }
    }
}
