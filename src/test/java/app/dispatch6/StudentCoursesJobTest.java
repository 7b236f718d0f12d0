package app.dispatch6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.attendance3.PeriodAttendanceFragment;
import pe.telbevio.profile.student.course.CourseDetailActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P09 student courses (menu "Mis cursos", ALU002): a student opens a course and reads its attendance of the period. */
@RunWith(AppRunner.class)
public class StudentCoursesJobTest extends AppTestCase {

    /** The first TextView whose text contains part. */
    public static View containing(View v, String part) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = containing(((ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the clickable view of the list row that shows text. */
    public static void tapRow(View root, String text) {
        View row = Drawer.find(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        View target = clickable(row);
        assertNotNull("the row of " + text + " cannot be tapped", target);
        target.performClick();
    }

    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in as the student, opens "Mis cursos" and taps the course: its detail screen. */
    public static FragmentActivity openCourse(String course) {
        Activity home = Session.loginAs("_ALUMNO");
        CoursesFragment courses = (CoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the student's courses", () -> Drawer.find(courses.requireView(), course) != null);
        tapRow(courses.requireView(), course);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
    }

    @Test
    public void studentOpensACourseAndSeesItsAttendance() {
        FragmentActivity detail = openCourse("Matemática");
        PeriodAttendanceFragment[] tab = new PeriodAttendanceFragment[1];
        waitUntil("the attendance tab", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof PeriodAttendanceFragment) tab[0] = (PeriodAttendanceFragment) f;
            }
            return tab[0] != null;
        });
        waitUntil("the period's attendance", () -> Drawer.find(tab[0].requireView(), "Tardanza") != null);
        assertEquals("II Bimestre", tab[0].periodLabel.getText().toString());
        assertEquals(true, server.log.contains("POST /Asistencia/AsistenciaCursoMobile/ListarCursoAsistenciaPorPeriodo"));
    }
}
