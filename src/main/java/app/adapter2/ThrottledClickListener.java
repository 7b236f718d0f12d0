/*
 * Debounces taps on a workshop student row, keeping the last click time on the student item
 * itself. It then forwards the item to the adapter host, cast to WorkshopChildCallback. Mode 0
 * calls onItemClick; any other mode calls onSuccess.
 */
package app.adapter2;

import android.os.SystemClock;
import android.view.View;

import app.binding.WorkshopChildCallback;

import pe.telbevio.modules.http.request.workshop.StudentInfo;

public final class ThrottledClickListener implements View.OnClickListener {
    public final StudentInfo item;
    public final WorkshopAdapter owner;
    public final int mode;

    public ThrottledClickListener(WorkshopAdapter owner, StudentInfo item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Clicks within 600 ms of the previous one are ignored
        switch (this.mode) {
            case 0: {
                long now = SystemClock.uptimeMillis();
                long delta = now - item.getmLastClickTime();
                // The time is stored even for ignored clicks, so rapid tapping keeps extending the
                // quiet period: taps at 0, 500 and 1000 ms fire only the first, since each gap is
                // 500 ms.
                item.setmLastClickTime(now);
                if (delta > 600L) {
                    ((WorkshopChildCallback) owner.host).onItemClick(item);
                }
                break;
            }
            default:
                WorkshopAdapter adapter = owner;
                adapter.getClass();
                long now = SystemClock.uptimeMillis();
                long delta = now - item.getmLastClickTime();
                item.setmLastClickTime(now);
                if (delta > 600L) {
                    ((WorkshopChildCallback) adapter.host).onSuccess(item);
                }
        }
    }
}
