/*
 * Rebuilds the fragment's two maps from the loaded list, then resets navigation to index 0 and
 * ends the wait. On failure it ends the wait, logs and shows the message.
 */
package app.dispatch6;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pe.telbevio.tools.constructors.courses.Course;

/**
 * The courses of a student (CoursesFragment, target; kind 0): they are grouped by grade and
 * section, in the order the server lists them, and the first group is shown with its arrows.
 */
public final class CoursesLoadHandler extends TaggedDispatcher {

    public CoursesLoadHandler(CoursesFragment fragment, int kind) {
        super(fragment, kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoaded(ArrayList<?> list) {
        CoursesFragment fragment = (CoursesFragment) target;
        fragment.coursesByKey.clear();
        fragment.coursesByGroup.clear();
        for (Object item : list) {
            Course course = (Course) item;
            // For grade id 3 and section id 7 the key is "3|7". Every course with that pair joins
            // one list, and the label comes from the pair's first course.
            String key = course.getIdGra() + "|" + course.getIdSec();
            List<Course> group = (List<Course>) fragment.coursesByGroup.get(key);
            if (group == null) {
                group = new ArrayList<>();
                fragment.coursesByGroup.put(key, group);
                fragment.coursesByKey.put(key, course.getGra() + " " + course.getSec());
            }
            group.add(course);
        }
        // Reset only after both maps are rebuilt, because the buttons and loadCurrentCourses read
        // them.
        fragment.currentIndex = 0;
        fragment.updateNavigationButtons();
        fragment.loadCurrentCourses();
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        CoursesFragment fragment = (CoursesFragment) target;
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        Log.e("getCoursesByStudent", String.valueOf(message));
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
    }
}
