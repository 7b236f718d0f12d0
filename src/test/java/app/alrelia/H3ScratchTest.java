package app.alrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.course.listeners.GradeCoursesFragment;
import app.ui.assistance.CourseAttendanceFragment;
import pe.telbevio.R;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** H3's scratch (removed before the report): the screens placed in the home directly, as the drawer would. */
@RunWith(AppRunner.class)
public class H3ScratchTest extends AppTestCase {

    static Activity home(String role) {
        Activity a = Session.loginAs(role);
        System.out.println("H3 home: " + a.getClass().getName());
        if (a instanceof pe.telbevio.SiaNetActivity) return a;
        Activity h = org.robolectric.Robolectric.buildActivity(pe.telbevio.SiaNetActivity.class).setup().get();
        idle();
        return h;
    }

    static Fragment put(Activity home, Fragment f) {
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, f).commitNow();
        idle();
        return f;
    }

    @Test
    public void virtual() {
        Activity home = home("_ALUMNO");
        AlreLiaFragment classes = (AlreLiaFragment) put(home, new AlreLiaFragment());
        waitUntil("the virtual classes", () -> ((java.util.List<?>) classes.adapter.items).size() == 1);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarVideoconferenciaSIANET"));
        waitUntil("the class's row", () -> Drawer.find(classes.requireView(), "Repaso de fracciones") != null);
        View row = Drawer.find(classes.requireView(), "Repaso de fracciones");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(PublicationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("20", details.getStringExtra("idGesAca"));
        assertEquals("_CLASE_VIRTUAL", details.getStringExtra("typeGesAca"));
        assertTrue(details.getStringExtra("video").contains("VC1"));
    }

    @Test
    public void teacher() {
        server.store.remove("banners", r -> true);
        Activity home = home("_PROFESOR");
        GradeCoursesFragment courses = (GradeCoursesFragment) put(home, new GradeCoursesFragment());
        waitUntil("the teacher's courses", () -> courses.courseAdapter.items.size() == 1);
        assertTrue(server.log.contains("POST /Nota/SeccionCursoMobile/Listar"));
        assertEquals("PRIMERO", courses.gradeNameView.getText().toString());
        assertTrue(visibleTexts(courses.requireView()).toString(), visibleTexts(courses.requireView()).contains("Matemática"));
        assertEquals(View.INVISIBLE, courses.previousGradeButton.getVisibility());
        courses.nextGradeButton.performClick();
        waitUntil("the second grade's course", () -> "SEGUNDO".contentEquals(courses.gradeNameView.getText()));
        assertTrue(visibleTexts(courses.requireView()).toString(), visibleTexts(courses.requireView()).contains("Comunicación"));
        courses.previousGradeButton.performClick();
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
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaCursoMobile/AsistenciaCursoListar"));
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaCursoMobile/AsistenciaTipoListar"));
        assertTrue(tab.adapter.items.toString(), visibleTexts(tab.requireView()).toString().contains("Huamán Torres, Mateo"));
        assertTrue(!visibleTexts(tab.requireView()).toString().contains("Castro Díaz, Valeria"));
    }
}
