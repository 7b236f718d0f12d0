/*
 * Handles one of three taps on the attendance screen, chosen by the action code given at
 * construction. Code 0 starts the permission form through the fragment's result launcher and
 * passes the current calendar type and the child's id. Any other code switches the fragment's
 * calendarType, redraws the type selector and reloads the calendar, all through state shared on
 * the fragment.
 */
package app.assistance.justify;

import attendance.AttendanceFragment;

import android.content.Intent;
import android.view.View;

import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class PermissionClickListener implements View.OnClickListener {
    // 0: open the permission form, 1: calendar view, otherwise: courses view
    public final int action;
    public final AttendanceFragment fragment;

    public PermissionClickListener(AttendanceFragment attendanceFragment, int i) {
        this.action = i;
        this.fragment = attendanceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AttendanceFragment attendanceFragment = this.fragment;
                Intent intent = new Intent(attendanceFragment.requireContext(), (Class<?>) PermissionAddActivity.class);
                intent.putExtra("type", attendanceFragment.calendarType);
                ChildFamily childFamily = attendanceFragment.childFamily;
                String idAluCicLec;
                // A missing child, or a child without an id, sends an empty string, so the extra
                // is always present.
                if (childFamily == null || (idAluCicLec = childFamily.getIdAluCicLec()) == null) {
                    idAluCicLec = "";
                }
                intent.putExtra("idAluCicLec", idAluCicLec);
                attendanceFragment.launcherChild.launch(intent);
                return;
            case 1:
                AttendanceFragment attendanceFragment2 = this.fragment;
                // calendarType is set first so that the selector redraw and the fetch after it
                // both see the new mode.
                attendanceFragment2.calendarType = "_CALENDARIO";
                attendanceFragment2.updateTypeSelector();
                attendanceFragment2.fetchCalendar();
                return;
            default:
                AttendanceFragment attendanceFragment3 = this.fragment;
                attendanceFragment3.calendarType = "_CURSOS";
                attendanceFragment3.updateTypeSelector();
                attendanceFragment3.fetchCalendar();
                return;
        }
    }
}
