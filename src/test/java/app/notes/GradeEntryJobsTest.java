package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import pe.telbevio.R;
import pe.telbevio.modules.notesRegistration.NoteRegisterConDesEditView;
import pe.telbevio.modules.notesRegistration.NoteRegisterEditView;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Grade entry (menu "Registro de notas", PRO012): the dashboard where grade, period, course and concept are picked. */
@RunWith(AppRunner.class)
public class GradeEntryJobsTest extends AppTestCase {

    /**
     * The editor opens only once every choice is made, naming the first missing one; the grade is picked from the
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

    /** The teacher enters a student's grade of the picked concept and saves it; the server keeps it and the list shows it. */
    @Test
    public void theTeacherRegistersAGrade() {
        View screen = registerGrade("17");
        JsonObject kept = server.store.first("notasCurso", "NotText", "17");
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        assertEquals("2", kept.get("Per").getAsString());
        assertTrue(visibleTexts(screen).contains("17"));
    }

    /**
     * On a sheet graded by options, OK with none picked keeps the dialog open and sends no grade; the option then
     * picked is the one kept.
     */
    @Test
    public void theTeacherMustPickAnOptionOnAQualitativeSheet() {
        JsonObject sheet = server.store.all("hojaRegistro").get(0);
        sheet.addProperty("TipNot", "_CUALITATIVO");
        sheet.addProperty("NotMinEquDir", 0);
        sheet.addProperty("NotMaxEquDir", 4);
        sheet.add("LisNotCon", new com.google.gson.Gson().fromJson("[{\"texto\": \"A\", \"valor\": \"3\"}]", com.google.gson.JsonArray.class));
        Activity home = Session.loginAs("_PROFESOR");
        pickAll(home).binding.panelC.performClick();
        Activity editor = follow(home, NoteRegisterEditView.class);
        View screen = editor.getWindow().getDecorView();
        waitUntil("the section's students", () -> visibleTexts(screen).contains("Quispe Soto, Luis (alumno)"));
        tap(Drawer.find(screen, "Quispe Soto, Luis (alumno)"));
        NoteEntryDialog entry = (NoteEntryDialog) ShadowDialog.getLatestDialog();
        entry.binding.dashboardIcon.performClick();
        assertTrue("with no option picked the dialog stays open", entry.isShowing());
        tap(Drawer.find(entry.getWindow().getDecorView(), "A"));
        entry.binding.dashboardIcon.performClick();
        tapShown(editor.findViewById(R.id.card_primary));
        waitUntil("the saved notice", () -> visibleTexts(screen).contains("Se registraron los datos exitosamente."));
        JsonObject kept = server.store.first("notasCurso", "IdAluCicLec", "AC1");
        assertEquals("A", kept.get("NotText").getAsString());
        assertEquals(3.0, kept.get("Not").getAsDouble(), 0);
    }

    /**
     * The teacher opens the descriptive conclusions of the concept's competence, writes one for a student and saves
     * it; the server keeps it and the reloaded list shows it.
     */
    @Test
    public void theTeacherWritesADescriptiveConclusion() {
        Activity home = Session.loginAs("_PROFESOR");
        NotesFragment notes = pickAll(home);
        notes.binding.panelH.performClick();
        Activity editor = follow(home, NoteRegisterConDesEditView.class);
        View screen = editor.getWindow().getDecorView();
        waitUntil("the section's students", () -> visibleTexts(screen).contains("Quispe Soto, Luis (alumno)"));
        // The header names the course's year from the sheet.
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains("2026") && !visibleTexts(screen).contains("null"));
        EditText first = firstEditText(editor.findViewById(R.id.view_2131363979));
        first.setText("Resuelve problemas con seguridad.");
        tapShown(editor.findViewById(R.id.card_primary));
        waitUntil("the conclusion kept", () -> server.store.first("conclusiones", "ConDes", "Resuelve problemas con seguridad.") != null);
        JsonObject kept = server.store.first("conclusiones", "ConDes", "Resuelve problemas con seguridad.");
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        assertEquals("CN1", kept.get("IdComCur").getAsString());
        waitUntil("the list loaded again", () -> server.log.stream().filter("POST /Nota/ConclusionDescriptivaMobile/Listar"::equals).count() == 2
                && visibleTexts(screen).contains("Resuelve problemas con seguridad."));
    }

    /** With more students than the screen shows, a conclusion typed before scrolling down to the last is saved. */
    @Test
    public void aConclusionTypedBeforeScrollingDownIsSaved() {
        for (int i = 1; i <= 12; i++) {
            JsonObject student = server.store.first("alumnos", "IdAluCicLec", "AC1").deepCopy();
            student.addProperty("IdAluCicLec", "AC1-" + i);
            student.addProperty("Alu", "Alumno " + i);
            server.store.insert("alumnos", student);
        }
        Activity home = Session.loginAs("_PROFESOR");
        pickAll(home).binding.panelH.performClick();
        Activity editor = follow(home, NoteRegisterConDesEditView.class);
        RecyclerView list = editor.findViewById(R.id.view_2131363979);
        waitUntil("the section's students", () -> visibleTexts(list).contains("Quispe Soto, Luis (alumno)"));
        firstEditText(list).setText("Resuelve problemas con seguridad.");
        list.scrollToPosition(12);
        waitUntil("the first row off screen", () -> list.findViewHolderForAdapterPosition(0) == null);
        tapShown(editor.findViewById(R.id.card_primary));
        waitUntil("the conclusion kept", () -> server.store.first("conclusiones", "ConDes", "Resuelve problemas con seguridad.") != null);
        assertEquals("AC1", server.store.first("conclusiones", "ConDes", "Resuelve problemas con seguridad.").get("IdAluCicLec").getAsString());
    }

    /**
     * The teacher signs in, enters Quispe Soto, Luis's grade of Matemática's first concept in the active period and saves
     * it: the editor's screen once the saved notice shows.
     */
    public static View registerGrade(String grade) {
        Activity home = Session.loginAs("_PROFESOR");
        NotesFragment notes = pickAll(home);
        notes.binding.panelC.performClick();
        Activity editor = follow(home, NoteRegisterEditView.class);
        View screen = editor.getWindow().getDecorView();
        waitUntil("the section's students", () -> visibleTexts(screen).contains("Quispe Soto, Luis (alumno)"));
        tap(Drawer.find(screen, "Quispe Soto, Luis (alumno)"));
        NoteEntryDialog entry = (NoteEntryDialog) ShadowDialog.getLatestDialog();
        ((EditText) entry.binding.tileCardFive).setText(grade);
        entry.binding.dashboardIcon.performClick();
        tapShown(editor.findViewById(R.id.card_primary));
        waitUntil("the saved notice", () -> visibleTexts(screen).contains("Se registraron los datos exitosamente."));
        return screen;
    }

    /** Opens the grade entry and picks PRIMERO (A), the active period, Matemática and its first concept. */
    private static NotesFragment pickAll(Activity home) {
        NotesFragment notes = (NotesFragment) Drawer.open(home, "Registro de notas");
        notes.binding.panelK.performClick();
        pick(notes.gradeDialog.getWindow().getDecorView(), "PRIMERO");
        notes.binding.panelL.performClick();
        pick(notes.periodDialog.getWindow().getDecorView(), "II Bimestre (Activo)");
        notes.binding.panelJ.performClick();
        pick(notes.courseDialog.getWindow().getDecorView(), "Matemática (MAT)");
        notes.binding.panelI.performClick();
        ViewGroup concepts = (ViewGroup) notes.competenceList.recyclerView;
        waitUntil("the course's concepts", () -> concepts.getChildCount() > 0 && concepts.getChildAt(0).hasOnClickListeners());
        concepts.getChildAt(0).performClick();
        while (shadowOf(home).getNextStartedActivity() != null) { } // what the home started before
        return notes;
    }

    /** The activity of that type the screen started, built and set up. */
    private static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the row showing {@code text} in a picker sheet, once the server's list is in. */
    private static void pick(View sheet, String text) {
        waitUntil("the row " + text, () -> Drawer.find(sheet, text) != null);
        View row = Drawer.find(sheet, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
