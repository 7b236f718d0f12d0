/*
 * Drives the manual attendance flow end to end against the test server. Staff log in, open
 * "Registrar asistencia" from the drawer and follow its tutor card into the section list. A
 * student search is checked first, opening that student's section register; the search is then
 * cleared and section A is opened. Luis's type card starts the type picker for a result, which the
 * test hands back to the register itself. After saving, the test reads what the server kept and
 * waits for the register's reloaded list.
 */
package attendance;

import static app.behavior.ui.BehaviorJobsTest.follow;
import static app.behavior.ui.BehaviorJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual;
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual;
import pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Staff open "Registrar asistencia" (ADM003), the manual register of section A, mark a student absent and save. */
@RunWith(AppRunner.class)
public class ManualAttendanceJobTest extends AppTestCase {

    @Test
    public void staffRegistersASectionsAttendanceByHand() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Registrar asistencia");
        assertTrue(screen instanceof app.attendance.AttendanceFragment);
        ((app.attendance.AttendanceFragment) screen).binding.tutorNavigationCard.performClick();
        Activity sections = follow(home, ListGradeSectionAssistanceManual.class);
        waitUntil("the sections", () -> Drawer.find(sections.getWindow().getDecorView(), "A") != null);
        // A student found by the search opens the register of the student's section.
        androidx.appcompat.widget.SearchView search = sections.findViewById(2131363829);
        // Passing false only changes the query text without submitting it, so the list must filter
        // on text changes alone.
        search.setQuery("luis", false);
        waitUntil("the student found", () -> Drawer.find(sections.getWindow().getDecorView(), "Quispe Soto, Luis (alumno)") != null);
        tap(Drawer.find(sections.getWindow().getDecorView(), "Quispe Soto, Luis (alumno)"));
        View found = follow(sections, RegisterAssistanceManual.class).getWindow().getDecorView();
        waitUntil("the student's section", () -> Drawer.find(found, "Quispe Soto Luis (alumno)") != null);
        // The sections screen stays alive under the register that was followed, so clearing its
        // query should bring back the full section list in the same views.
        search.setQuery("", false);
        waitUntil("the sections again", () -> Drawer.find(sections.getWindow().getDecorView(), "A") != null);
        tap(Drawer.find(sections.getWindow().getDecorView(), "A"));
        RegisterAssistanceManual manual = (RegisterAssistanceManual) follow(sections, RegisterAssistanceManual.class);
        View root = manual.getWindow().getDecorView();
        waitUntil("the section's students", () -> Drawer.find(root, "Quispe Soto Luis (alumno)") != null);
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaMobile/Listar"));

        // Luis's type card opens the type picker; "Falta" is picked there.
        View row = Drawer.find(root, "Quispe Soto Luis (alumno)");
        while (Drawer.find((View) row.getParent(), "Presente") == null) row = (View) row.getParent();
        // The loop above climbs from the name label until an ancestor also holds "Presente", so
        // this tap lands on Luis's own type card and not on another student's.
        tap(Drawer.find((View) row.getParent(), "Presente"));
        ShadowActivity.IntentForResult pick = shadowOf(manual).getNextStartedActivityForResult();
        assertEquals(TypeActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity types = Robolectric.buildActivity(TypeActivity.class, pick.intent).setup().get();
        waitUntil("the attendance types", () -> Drawer.find(types.getWindow().getDecorView(), "Falta") != null);
        Drawer.find(types.getWindow().getDecorView(), "Falta").performClick();
        // Picking a type finishes the picker at once; Robolectric does not deliver its result to
        // the register, so the next line passes the result code and intent by hand.
        assertTrue(types.isFinishing());
        shadowOf(manual).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

        tapShown(manual.findViewById(2131362099));
        String today = LocalDate.now().toString();
        // LocalDate.toString gives the ISO date, which prefixes FecAsi's stored date-time, so
        // startsWith matches any time that day; requiring exactly one row also fails if the save
        // created a duplicate for today.
        waitUntil("the attendance kept", () -> server.store.where("asistenciaAlumno", r -> "AC1".equals(r.get("IdAluCicLec").getAsString())
                && r.get("FecAsi").getAsString().startsWith(today)).size() == 1);
        JsonObject kept = server.store.where("asistenciaAlumno", r -> "AC1".equals(r.get("IdAluCicLec").getAsString())
                && r.get("FecAsi").getAsString().startsWith(today)).get(0);
        // The kept row's type id must be T3, the id the test expects for the "Falta" picked in the
        // type list.
        assertEquals("T3", kept.get("IdAsiTip").getAsString());
        // The list is read again: Luis's row now comes saved as absent.
        waitUntil("the saved row", () -> manual.getList().stream().anyMatch(r -> r.getCod().equals("alumno") && r.getSaved()
                && r.getIdAsiTip().equals("T3")));
    }
}
