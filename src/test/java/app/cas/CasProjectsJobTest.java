package app.cas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.citation.ProjectsFragment;
import app.dialogs.GradeEntryDialog;
import pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity;
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity;
import pe.telbevio.R;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** CAS projects (menu "Proyectos CAS", PRO005): the teacher's projects by period. */
@RunWith(AppRunner.class)
public class CasProjectsJobTest extends AppTestCase {

    /** The teacher adds a project for the first period; the server keeps it and the list shows it. */
    @Test
    public void theTeacherAddsAProject() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment projects = Drawer.open(home, "Proyectos CAS");
        assertTrue(projects instanceof ProjectsFragment);
        waitUntil("the teacher's projects", () -> visibleTexts(projects.requireView()).contains("Huerto escolar"));

        tapShown(projects.requireView().findViewById(R.id.btnAddProject));
        waitUntil("the project dialog", () -> dialog(projects) != null && dialog(projects).isShowing());
        AlertDialog form = dialog(projects);
        ((EditText) form.findViewById(R.id.txt_project)).setText("Feria de ciencias");
        idle();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the new project in the list", () -> visibleTexts(projects.requireView()).contains("Feria de ciencias"));
        JsonObject kept = server.store.first("proyectosCas", "Proy", "Feria de ciencias");
        assertEquals("1", kept.get("Per").getAsString());
        assertEquals("PRO1", kept.getAsJsonArray("objProf").get(0).getAsJsonObject().get("IdPro").getAsString());
    }

    /** The teacher opens a project's student and grades a competence; the server keeps the grade and the row shows it. */
    @Test
    public void theTeacherGradesAProjectStudent() {
        CompetencesCasActivity grades = gradesOfLuis();
        AlertDialog form = gradeDialog(grades);
        ((EditText) form.findViewById(R.id.gradeTIET)).setText("17");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the kept grade in the row", () -> visibleTexts(grades.findViewById(android.R.id.content)).contains("17"));
        JsonObject kept = server.store.first("notasCas", "IdComp", "CC1");
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        assertEquals(17.0, kept.get("Not").getAsDouble(), 0);
    }

    /** The teacher renames a project swiped open ("Editar"): the dialog shows its period, which the server keeps. */
    @Test
    public void theTeacherEditsAProject() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment projects = Drawer.open(home, "Proyectos CAS");
        waitUntil("the teacher's projects", () -> visibleTexts(projects.requireView()).contains("Huerto escolar"));
        ViewGroup list = projects.requireView().findViewById(R.id.rvwItemsContainer);
        View project = row(list, "Huerto escolar");
        CasAdminJobsTest.swipeLeft(list, project);
        // "Editar" is the second button from the row's right edge, each 130 dp wide.
        float button = 130 * project.getResources().getDisplayMetrics().scaledDensity;
        CasAdminJobsTest.tap(list, project.getRight() - 1.5f * button, (project.getTop() + project.getBottom()) / 2);

        waitUntil("the project dialog", () -> dialog(projects) != null && dialog(projects).isShowing());
        AlertDialog form = dialog(projects);
        idle();
        assertEquals("I Bimestre", ((Spinner) form.findViewById(R.id.spinnerPeriods)).getSelectedItem());
        ((EditText) form.findViewById(R.id.txt_project)).setText("Huerto del colegio");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the renamed project in the list", () -> visibleTexts(projects.requireView()).contains("Huerto del colegio"));
        assertEquals("1", server.store.first("proyectosCas", "IdProy", "1").get("Per").getAsString());
    }

    /** A lone "." typed as a student's grade is refused with a message, and no grade is kept. */
    @Test
    public void theTeacherTypesADotAsAGrade() {
        CompetencesCasActivity grades = gradesOfLuis();
        AlertDialog form = gradeDialog(grades);
        ((EditText) form.findViewById(R.id.gradeTIET)).setText(".");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the message", () -> visibleTexts(grades.getWindow().getDecorView()).contains("La nota no es válida."));
        assertNull(server.store.first("notasCas", "IdComp", "CC1"));
    }

    /**
     * The grades screen is paused and resumed (something shown over it) while Luis's competences are still on their
     * way: each competence is listed once.
     */
    @Test
    public void theGradesPausedWhileLoadingListEachCompetenceOnce() throws Exception {
        String path = "/Nota/ProyectoCAS/ListarNotaxAlumno";
        CountDownLatch slow = new CountDownLatch(1);
        AtomicInteger answered = holdAnswers(path, slow);
        StudentCasActivity students = luisTapped();
        Intent open = null;
        for (Intent started; (started = shadowOf(students).getNextStartedActivity()) != null; ) open = started;

        ActivityController<CompetencesCasActivity> screen = Robolectric.buildActivity(CompetencesCasActivity.class, open).setup();
        waitUntil("the competences asked for", () -> server.log.stream().filter(("POST " + path)::equals).count() == 1);
        screen.pause().resume();
        // The stand-in answers one request at a time: the second one is answered once the first is let go.
        slow.countDown();
        CompetencesCasActivity grades = screen.get();
        waitUntil("both answers and the listed competences", () -> answered.get() == 2
                && visibleTexts(grades.findViewById(android.R.id.content)).contains("Trabajo en equipo"));
        // The answers' rows land on the main looper a moment after the server sent them.
        settle();
        assertEquals(server.store.where("competenciasCas", "IdProy", "1").size(), grades.items.size());
    }

    /** The teacher opens "Huerto escolar" and its student Luis: his competences, once listed. */
    private CompetencesCasActivity gradesOfLuis() {
        StudentCasActivity students = luisTapped();
        CompetencesCasActivity grades = (CompetencesCasActivity) followStartedActivity(students);
        waitUntil("the competences", () -> grades.selectedValue && visibleTexts(grades.findViewById(android.R.id.content)).contains("Trabajo en equipo"));
        return grades;
    }

    /** The teacher opens "Huerto escolar" and taps its student Luis: the students' screen, his grades on their way. */
    private StudentCasActivity luisTapped() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment projects = Drawer.open(home, "Proyectos CAS");
        waitUntil("the teacher's projects", () -> visibleTexts(projects.requireView()).contains("Huerto escolar"));
        row(projects.requireView().findViewById(R.id.rvwItemsContainer), "Huerto escolar").performClick();

        StudentCasActivity students = (StudentCasActivity) followStartedActivity(home);
        View studentList = students.findViewById(android.R.id.content);
        waitUntil("the project's students", () -> visibleTexts(studentList).contains("Quispe Soto, Luis (alumno)"));
        row((View) students.binding.recycler, "Quispe Soto, Luis (alumno)").performClick();
        return students;
    }

    /** The grade dialog of the "Trabajo en equipo" row, tapped. */
    private AlertDialog gradeDialog(CompetencesCasActivity grades) {
        // The dialog's letter spinner is hidden for a numeric grade: as on a device, it reports no selection until laid out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            row(grades.binding.recyclerView, "Trabajo en equipo").performClick();
            idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        return (AlertDialog) ((GradeEntryDialog) grades.getSupportFragmentManager().findFragmentByTag("CompetenceNote")).getDialog();
    }

    /** The list's row (its child under the recycler) that shows text. */
    private static View row(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleTexts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static AlertDialog dialog(Fragment projects) {
        DialogFragment f = (DialogFragment) projects.getParentFragmentManager().findFragmentByTag("CasEditProjectDialog");
        return f == null ? null : (AlertDialog) f.getDialog();
    }
}
