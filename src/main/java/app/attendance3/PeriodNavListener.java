/*
 * Click handler for PeriodAttendanceFragment's period buttons. It moves the fragment's periodIndex
 * one step, lets updatePeriodButtons refresh the buttons, label and currentPeriod, and then loads
 * attendance for that period.
 */
package app.attendance3;

import android.view.View;

import pe.telbevio.tools.constructors.Period;

public final class PeriodNavListener implements View.OnClickListener {
    // 0 moves to the next period, any other value to the previous one
    public final int direction;
    public final PeriodAttendanceFragment fragment;

    public PeriodNavListener(PeriodAttendanceFragment fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (direction) {
            case 0:
                {
                    PeriodAttendanceFragment target = fragment;
                    // Post-increment: from index 2 this line first reads periods[2], then
                    // updatePeriodButtons(3) overwrites currentPeriod with periods[3], and
                    // periods[3] is the period that gets loaded.
                    target.currentPeriod = ((Period) target.periods.get(target.periodIndex++)).getPer();
                    target.updatePeriodButtons(target.periodIndex);
                    target.loadCourseAttendance(target.currentPeriod);
                    return;
                }
            default:
                {
                    PeriodAttendanceFragment target = fragment;
                    target.currentPeriod = ((Period) target.periods.get(target.periodIndex--)).getPer();
                    target.updatePeriodButtons(target.periodIndex);
                    target.loadCourseAttendance(target.currentPeriod);
                    return;
                }
        }
    }
}
