/*
 * Handles the two buttons of the course filter screen. Mode 0 only applies the current filter; any
 * other mode resets every control to its default and then applies. The reset rebuilds the type
 * list from ManagementAcademic's pipe-joined string of all types and sets the date range from
 * AppHelper.formatMonthRange. It mirrors both dates into their text fields through dateFormat,
 * ticks every type checkbox and turns off showPresentSwitch.
 */
package app.course.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.helper.AppHelper;
import pe.telbevio.profile.teacher.course.FilterCourseActivity;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

public final class FilterCourseClickListener implements View.OnClickListener {
    public final FilterCourseActivity activity;
    public final int mode;

    public FilterCourseClickListener(FilterCourseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FilterCourseActivity activity = this.activity;
        switch(mode) {
            default:
                // split takes a regex, so the pipe is escaped. Wrapping in a new ArrayList makes
                // the list resizable, since Arrays.asList is fixed-size.
                activity.filter = new ArrayList<>(Arrays.asList(ManagementAcademic.getAllManagementAcademicType().split("\\|")));
                // formatMonthRange(true) gives the start and false the end. Each is parsed back
                // with parseFlexibleDate only to be shown in dateFormat.
                activity.dateStart = AppHelper.formatMonthRange(true);
                activity.dateEnd = AppHelper.formatMonthRange(false);
                Date startDate = AppHelper.parseFlexibleDate(activity.dateStart);
                activity.dateStartText.setText(activity.dateFormat.format(startDate));
                Date endDate = AppHelper.parseFlexibleDate(activity.dateEnd);
                activity.dateEndText.setText(activity.dateFormat.format(endDate));
                activity.taskCheck.setChecked(true);
                activity.agendaCheck.setChecked(true);
                activity.enlaceCheck.setChecked(true);
                activity.examenCheck.setChecked(true);
                activity.archivoCheck.setChecked(true);
                activity.encuestaCheck.setChecked(true);
                activity.materialesCheck.setChecked(true);
                activity.showPresentSwitch.setChecked(false);
                activity.claseVirtualCheck.setChecked(true);
                Toast.makeText(activity.getApplicationContext(), "Valores restaurados", Toast.LENGTH_LONG).show();
                // The filter is applied after every control has been reset, so it runs on the
                // defaults.
                activity.applyFilter();
                break;
            case 0:
               activity.applyFilter();
               break;

        }
    }


}
