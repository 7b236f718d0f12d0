package app.dashboard.listeners;

import android.view.View;

import app.adapters.RegisterAssistanceAdapter;
import app.api.dto.AttendanceRecord;

/**
 * A long press on a step card of a student in the mobility dashboard: an observation is written for that
 * step. step 0 and 2 go to the adapter's typesMotive callback (first step), 1 and 3 to its auxiliary one.
 */
public final class ProjectLongClickListener implements View.OnLongClickListener {
    public final RegisterAssistanceAdapter adapter;
    public final AttendanceRecord record;
    public final int step;

    public ProjectLongClickListener(RegisterAssistanceAdapter adapter, AttendanceRecord record, int step) {
        this.adapter = adapter;
        this.record = record;
        this.step = step;
    }

    @Override
    public boolean onLongClick(View view) {
        Object callback = (step == 0 || step == 2) ? adapter.typesMotive : adapter.auxiliary;
        ((DashboardMobilityCallback) callback).onSuccess(record);
        return true;
    }
}
