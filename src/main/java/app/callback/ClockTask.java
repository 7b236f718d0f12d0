package app.callback;

import android.widget.TextView;

import java.util.Calendar;

import app.binding.WorkshopPresenter;

/** One tick of the QR scan screen's clock (kind 0): shows the given time in the screen's time label. */
public final class ClockTask implements Runnable {
    public final int kind;
    public final SchedulerThread thread;
    public final Calendar time;

    public ClockTask(int kind, SchedulerThread thread, Calendar time) {
        this.kind = kind;
        this.thread = thread;
        this.time = time;
    }

    @Override
    public void run() {
        WorkshopPresenter binding = (WorkshopPresenter) thread.binding;
        if (binding == null || thread.format == null) {
            return;
        }
        ((TextView) binding.thirdDisposable).setText(thread.format.format(time.getTime()));
    }
}
