package app.course.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ui.assistance.PublicationsFragment;
import pe.telbevio.R;
import pe.telbevio.tools.constructors.publications.PublicationsType;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.profile.teacher.course.CourseNewActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** J23: the teacher publishes a notice (Agenda) in a course from its publications tab; the server keeps it. */
@RunWith(AppRunner.class)
public class PublishJobTest extends AppTestCase {

    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void teacherPublishesANoticeInHerCourse() {
        Activity home = Session.loginAs("_PROFESOR");
        GradeCoursesFragment courses = (GradeCoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the teacher's courses", () -> Drawer.find(courses.requireView(), "Matemática") != null);
        View row = Drawer.find(courses.requireView(), "Matemática");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, started(home)).setup().get();
        PublicationsFragment publications = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicationsFragment) publications = (PublicationsFragment) f;
        }
        assertTrue("the publications tab is built with the course", publications != null);
        publications.binding.fabNewReg.performClick();
        Intent open = started(detail);
        assertEquals(CourseNewActivity.class.getName(), open.getComponent().getClassName());
        CourseNewActivity form = Robolectric.buildActivity(CourseNewActivity.class, open).setup().get();

        ((Spinner) form.findViewById(R.id.spinnerPublicationType)).setSelection(1); // "Agenda"
        idle();
        assertEquals("Agenda", form.pendingText);
        ((EditText) form.titleField).setText("Reunión de padres");
        ((EditText) form.descriptionView).setText("El viernes a las 5 pm.");
        form.findViewById(R.id.fab).performClick();

        waitUntil("the publication kept", () -> server.store.first("gestionAcademica", "Tit", "Reunión de padres") != null);
        JsonObject kept = server.store.first("gestionAcademica", "Tit", "Reunión de padres");
        assertEquals("_AGENDA", kept.get("TipGes").getAsString());
        assertEquals("CA1", kept.get("IdCurAsi").getAsString());
        assertTrue(kept.get("Des").getAsString().contains("El viernes a las 5 pm."));
        waitUntil("the form closes with its result", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Back on the tab, the result reloads the course's publications from the server: the new one is listed.
        PublicationsFragment tab = publications;
        shadowOf(detail).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the list shows it", () -> tab.publicationAdapter.messages.stream().anyMatch(m ->
                "Reunión de padres".equals(((PublicationsType) m).getPublication().getTit())));
    }
}
