package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P08 grade entry (menu "Registro de notas", PRO012): the dashboard where grade, period, course and concept are picked. */
@RunWith(AppRunner.class)
public class GradeEntryJobsTest extends AppTestCase {

    /**
     * J26: the editor opens only once every choice is made, naming the first missing one; the grade is picked from the
     * teacher's sections on the server and shown on its card.
     */
    @Test
    public void theTeacherPicksAGradeAndIsAskedForThePeriodNext() {
        Activity home = Session.loginAs("_PROFESOR");
        NotesFragment notes = (NotesFragment) Drawer.open(home, "Registro de notas");
        while (shadowOf(home).getNextStartedActivity() != null) { } // what the home started before
        View screen = home.getWindow().getDecorView();
        notes.binding.panelC.performClick();
        waitUntil("the missing grade's notice", () -> visibleTexts(screen).contains("Te falta seleccionar el grado."));

        notes.binding.panelK.performClick();
        View sheet = notes.gradeDialog.getWindow().getDecorView();
        waitUntil("the teacher's grades", () -> Drawer.find(sheet, "PRIMERO") != null);
        assertTrue(server.log.contains("POST /GenericoMobile/GradoSeccionListarComboMobile"));
        View row = Drawer.find(sheet, "PRIMERO");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertEquals("PRIMERO (A)", notes.binding.dateText.getText().toString());
        assertFalse(notes.gradeDialog.isShowing());
        // The course card still waits for the period.
        assertFalse(notes.binding.panelJ.isEnabled());

        notes.binding.panelC.performClick();
        waitUntil("the missing period's notice", () -> visibleTexts(screen).contains("Te falta seleccionar el periodo."));
        assertNull("no editor opens", shadowOf(home).getNextStartedActivity());
    }
}
