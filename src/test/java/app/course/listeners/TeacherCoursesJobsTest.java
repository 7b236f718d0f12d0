package app.course.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.yume.calendar.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import java.util.Calendar;

import app.ui.assistance.CourseAttendanceFragment;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Teacher courses: the teacher's courses, one grade at a time (menu "Mis cursos", PRO001). */
@RunWith(AppRunner.class)
public class TeacherCoursesJobsTest extends AppTestCase {

    @Test
    public void teacherBrowsesHerCoursesGradeByGrade() {
        Activity home = Session.loginAs("_PROFESOR");
        GradeCoursesFragment courses = (GradeCoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the teacher's courses", () -> courses.courseAdapter.items.size() == 1);
        assertTrue(server.log.contains("POST /Nota/SeccionCursoMobile/Listar"));
        assertEquals("PRIMERO", courses.gradeNameView.getText().toString());
        assertTrue(visibleTexts(courses.requireView()).toString(), visibleTexts(courses.requireView()).contains("Matemática"));
        // Only a next grade exists: the previous button keeps its place hidden.
        assertEquals(View.INVISIBLE, courses.previousGradeButton.getVisibility());
        courses.nextGradeButton.performClick();
        waitUntil("the second grade's course", () -> "SEGUNDO".contentEquals(courses.gradeNameView.getText()));
        assertTrue(visibleTexts(courses.requireView()).toString(), visibleTexts(courses.requireView()).contains("Comunicación"));
    }

    /** A course opens on its tabs; the attendance tab lists the section's students for today (from the server). */
    @Test
    public void teacherOpensACourseAndSeesItsAttendanceList() {
        CourseAttendanceFragment tab = openAttendance();
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaCursoMobile/AsistenciaCursoListar"));
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaCursoMobile/AsistenciaTipoListar"));
        // Both students of section A (S1) are listed; the other section's student is not.
        assertTrue(tab.adapter.items.toString(), visibleTexts(tab.requireView()).toString().contains("Huamán Torres, Mateo"));
        assertTrue(!visibleTexts(tab.requireView()).toString().contains("Castro Díaz, Valeria"));
    }

    /**
     * The date card's picker spans the grade's current period (from the server), so a past day of it is picked
     * and listed; the save card saves that day's attendance of both students, and the list is reloaded with their rows.
     */
    @Test
    public void teacherSavesTheDaysAttendance() {
        CourseAttendanceFragment tab = openAttendance();
        waitUntil("the date card's picker", () -> tab.binding.getDateCard().hasOnClickListeners());
        tapShown(tab.binding.getDateCard());
        idle();
        DialogFragment picker = (DialogFragment) tab.requireActivity().getSupportFragmentManager().findFragmentByTag("AssistanceCalendarPicker");
        // The period's first day: out of the picker's range (it throws) unless the range is the period's.
        String first = server.store.first("periodos", "Act", "true").get("FecIni").getAsString().substring(0, 10);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Integer.parseInt(first.substring(0, 4)), Integer.parseInt(first.substring(5, 7)) - 1, Integer.parseInt(first.substring(8)));
        ((MaterialCalendarView) picker.requireDialog().findViewById(pe.telbevio.R.id.calendarView)).setDate(day);
        tapShown(Drawer.find(picker.requireDialog().getWindow().getDecorView(), "Aceptar"));
        waitUntil("the picked day listed", () -> lists() == 2 && tab.adapter.items.size() == 2);
        View save = Drawer.find(tab.requireView(), "Guardar asistencia");
        while (!save.hasOnClickListeners()) save = (View) save.getParent();
        save.performClick();
        waitUntil("the attendance kept", () -> server.store.all("asistenciaCurso").size() == 2);
        assertEquals("CA1", server.store.first("asistenciaCurso", "IdAluCicLec", "AL2").get("IdCurAsi").getAsString());
        assertEquals(first, server.store.first("asistenciaCurso", "IdAluCicLec", "AL2").get("Dia").getAsString());
        waitUntil("the list reloaded", () -> lists() == 3 && tab.adapter.items.size() == 2);
        assertTrue(visibleTexts(tab.requireView()).toString().contains("Huamán Torres, Mateo"));
    }

    private long lists() {
        return server.log.stream().filter("POST /Asistencia/AsistenciaCursoMobile/AsistenciaCursoListar"::equals).count();
    }

    /** The teacher's "Mis cursos" -> Matemática -> its attendance tab, once today's list is in. */
    private CourseAttendanceFragment openAttendance() {
        Activity home = Session.loginAs("_PROFESOR");
        GradeCoursesFragment courses = (GradeCoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the teacher's courses", () -> Drawer.find(courses.requireView(), "Matemática") != null);
        View row = Drawer.find(courses.requireView(), "Matemática");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        if (open == null) open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), open.getComponent().getClassName());
        CourseDetailActivity detail = org.robolectric.Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        CourseAttendanceFragment attendance = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseAttendanceFragment) attendance = (CourseAttendanceFragment) f;
        }
        CourseAttendanceFragment tab = attendance;
        assertTrue("the attendance tab is built with the course", tab != null);
        waitUntil("the day's attendance list", () -> tab.adapter.items.size() == 2);
        return tab;
    }
}
