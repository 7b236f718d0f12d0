/*
 * Signs in as administrative staff, opens the academic files list from the drawer and waits for
 * the full student list. It then filters the list with a search, opens a student's expedients
 * screen and opens one expedient. The list helpers texts, row and firstClickable come from the
 * psychology admin test. A name that drops out after the search shows the filter worked. The last
 * step checks the extras that tie the edit screen to the expedient and to the student's record.
 */
package pe.telbevio.modules.expedients.academic.admin;

import static pe.telbevio.modules.expedients.psychology.adm.PsychologyAdminJobTest.firstClickable;
import static pe.telbevio.modules.expedients.psychology.adm.PsychologyAdminJobTest.row;
import static pe.telbevio.modules.expedients.psychology.adm.PsychologyAdminJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import academic.files.AcademicFilesFragment;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * The staff's academic files (TEM081): search a student, open the student's academic expedients as the server keeps
 * them, open one.
 */
@RunWith(AppRunner.class)
public class AcademicAdminJobTest extends AppTestCase {

    @Test
    public void staffOpensAStudentsAcademicExpedients() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Expedientes académicos");
        assertTrue(screen instanceof AcademicFilesFragment);
        AcademicFilesFragment files = (AcademicFilesFragment) screen;
        RecyclerView students = (RecyclerView) files.getBinding().peopleRecycler;
        // A name that is not matched by the later query is waited for first, so its absence after
        // the search proves filtering and not an empty load.
        waitUntil("the students", () -> texts(students).contains("Rojas Vega, Ana"));

        // Passing true submits the query; the idle call lets the list apply the filter before the
        // check.
        files.getBinding().searchView.setQuery("Quispe", true);
        idle();
        assertFalse(texts(students).contains("Rojas Vega, Ana"));
        // The row view itself may not hold the click listener, so the first view inside it that
        // has one is tapped.
        firstClickable(row(students, "Quispe Soto, Luis")).performClick();
        FilesPaMain main = (FilesPaMain) followStartedActivity(home);
        RecyclerView list = (RecyclerView) main.getBinding().scheduleRecyclerview;
        waitUntil("the student's expedients", () -> texts(list).contains("Plan de refuerzo en matemática"));
        assertTrue(server.log.contains("POST /Alumnos/ExpedienteAcademicoMobile/Listar"));

        row(list, "Plan de refuerzo en matemática").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FilesPaEdit.class.getName(), opened.getComponent().getClassName());
        // The edit screen gets the expedient's id as "1" and the student's record as "AC1", both
        // as string extras.
        assertEquals("1", opened.getStringExtra("id"));
        assertEquals("AC1", opened.getStringExtra("idAluCicLec"));
    }
}
