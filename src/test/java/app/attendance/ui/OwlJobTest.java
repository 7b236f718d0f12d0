package app.attendance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.core3.CallbackHandler;
import pe.telbevio.profile.teacher.owl.Owl;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** The teacher opens "Conducta diaria" (PRO002), picks a section and registers the day's conduct of a student. */
@RunWith(AppRunner.class)
public class OwlJobTest extends AppTestCase {

    @Test
    public void teacherRegistersTheDailyConductOfAStudent() {
        // Seven more students in Valeria Castro's section: more rows than a phone's window shows.
        for (int i = 1; i <= 7; i++) {
            JsonObject student = server.store.first("alumnos", "IdAluCicLec", "AL3").deepCopy();
            student.addProperty("IdAluCicLec", "AL3-" + i);
            student.addProperty("Nom", "Alumna " + i);
            server.store.insert("alumnos", student);
        }
        Activity home = Session.loginAs("_PROFESOR");
        Fragment list = Drawer.open(home, "Conducta diaria");
        assertTrue(list instanceof AssistanceFragment);
        waitUntil("the teacher's sections", () -> Drawer.find(list.requireView(), "B") != null);
        View row = Drawer.find(list.requireView(), "B"); // SEGUNDO B: Valeria Castro
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Owl.class.getName(), next.getComponent().getClassName());
        // The section spinner's pick loads the students twice (its setSelection and its first layout): the conduct is
        // picked once every load has answered, as the user sees the list settled (a late answer rebinds the row).
        java.util.concurrent.atomic.AtomicInteger loads = new java.util.concurrent.atomic.AtomicInteger();
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (!request.getUrl().contains("ListarConductaDiariaMobile")) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) loads.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) loads.decrementAndGet();
        };
        CallbackHandler.getRequestQueue(home).addRequestEventListener(counter);
        Owl owl = Robolectric.buildActivity(Owl.class, next).setup().get();

        // Every row is laid out (the save reads each row's choices from it), and the save button stays in reach.
        waitUntil("the section's students", () -> owl.adapter != null && owl.adapter.items.size() == 8
                && owl.recyclerView.getChildCount() == 8 && loads.get() == 0);
        CallbackHandler.getRequestQueue(home).removeRequestEventListener(counter);
        assertTrue(server.log.contains("POST /Comportamiento/ConductaDiariaMobile/ListarConductaDiariaMobile"));
        assertEquals("AL3", ((OwlItem) owl.adapter.items.get(0)).enrollmentId);
        View student = owl.recyclerView.getChildAt(0);
        Spinner conduct = student.findViewById(2131364194);
        assertEquals(3, conduct.getAdapter().getCount());
        conduct.setSelection(2); // "Debe mejorar" (TC3)
        ((EditText) student.findViewById(2131363370)).setText("Interrumpió la clase.");
        tapShown(owl.addButton);

        waitUntil("the conduct kept", () -> server.store.first("conductaDiaria", "IdAluCicLec", "AL3") != null);
        JsonObject kept = server.store.first("conductaDiaria", "IdAluCicLec", "AL3");
        assertEquals("TC3", kept.get("IdTipCon").getAsString());
        assertEquals("Interrumpió la clase.", kept.get("Obs").getAsString());
        waitUntil("the other students' conduct kept", () -> server.store.first("conductaDiaria", "IdAluCicLec", "AL3-7") != null);
        // The screen reloads the section: the student's row now comes with the kept conduct.
        waitUntil("the kept conduct shown", () -> owl.adapter.items.stream().anyMatch(i ->
                "AL3".equals(((OwlItem) i).enrollmentId) && "TC3".equals(((OwlItem) i).conditionTypeId)));
    }
}
