package app.dashboard.listeners;

import android.view.View;

import app.adapters.RegisterAssistanceAdapter;
import app.api.dto.AttendanceRecord;

/**
 * A tap on a step card of a student in the mobility dashboard: the step is registered for the student.
 * step 0 and 2 are the first step of the trip (picked up), handled by the adapter's host callback; 1 and 3
 * the second (arrived), handled by its types callback.
 */
public final class ProjectClickListener implements View.OnClickListener {
    public final RegisterAssistanceAdapter adapter;
    public final AttendanceRecord record;
    public final int step;

    public ProjectClickListener(RegisterAssistanceAdapter adapter, AttendanceRecord record, int step) {
        this.adapter = adapter;
        this.record = record;
        this.step = step;
    }

    @Override
    public void onClick(View view) {
        Object callback = (step == 0 || step == 2) ? adapter.host : adapter.types;
        ((DashboardMobilityCallback) callback).onSuccess(record);
    }
}
