/*
 * Reloads the Owl screen's students when a section is chosen in a spinner. It records the position
 * and section id on the screen, then loads students for that section on the screen's current date.
 */
package app.attendance.ui;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.profile.teacher.owl.Owl;
import pe.telbevio.tools.constructors.owl.Section;

public final class SectionSelectListener implements AdapterView.OnItemSelectedListener {

    public final Owl owl;
    public final String baseUrl;
    public final String courseId;
    public final String adminId;
    public final String token;

    public SectionSelectListener(Owl owl, String baseUrl, String courseId, String adminId, String token) {
        this.owl = owl;
        this.baseUrl = baseUrl;
        this.courseId = courseId;
        this.adminId = adminId;
        this.token = token;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String courseId = this.courseId;
        String adminId = this.adminId;

        // Position i also indexes owl.items, so the spinner entries must be in the same order as
        // that list.
        owl.pageIndex = i;
        Section section = (Section) owl.items.get(i);
        owl.sectionId = section.getIdSec();
        String sectionId = owl.sectionId;
        String currentDate = owl.dateFormat.format(owl.createdAt);
        // Uses the stored createdAt date, so changing section keeps the date already picked.
        Owl.loadStudents(owl, baseUrl, courseId, adminId, sectionId, currentDate, token);
    }

    /**
     * Clearing the selection keeps the previous section and the loaded students.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
