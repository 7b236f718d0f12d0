package app.cas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.dialogs.CompetenceDialogFragment;

import pe.telbevio.R;
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity;
import pe.telbevio.modules.cas.casEdit.adminStudents.AdminStudentActivity;
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** CAS projects (menu "Proyectos CAS", PRO005): a project's students and competences managed by the teacher. */
@RunWith(AppRunner.class)
public class CasAdminJobsTest extends AppTestCase {

    /** The teacher puts a student of a grade-section in a project; the server keeps it and the project lists the student. */
    @Test
    public void theTeacherAssignsAStudentToAProject() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment projects = Drawer.open(home, "Proyectos CAS");
        waitUntil("the teacher's projects", () -> visibleTexts(projects.requireView()).contains("Huerto escolar"));
        row(projects.requireView().findViewById(R.id.rvwItemsContainer), "Huerto escolar").performClick();
        StudentCasActivity students = (StudentCasActivity) followStartedActivity(home);
        waitUntil("the assign card", () -> students.loaded && ((View) students.binding.statusCard).getVisibility() == View.VISIBLE);
        View card = (View) students.binding.statusCard;
        View page = students.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(card.getHeight() > 0 && visibleTexts(card).contains("Administrar estudiantes"));
        card.performClick();

        AdminStudentActivity admin = (AdminStudentActivity) followStartedActivity(students);
        View list = admin.binding.recyclerView;
        waitUntil("the section's students", () -> visibleTexts(list).contains("Huamán Torres, Mateo (A002)"));
        SwitchCompat in = row(list, "Huamán Torres, Mateo (A002)").findViewById(R.id.tv_type_mobility);
        in.performClick();

        waitUntil("the student kept and switched in after the reload", () -> server.store.first("proyectoAlumnos", "IdAluCicLec", "AL2") != null
                && visibleTexts(list).contains("Huamán Torres, Mateo (A002)")
                && ((SwitchCompat) row(list, "Huamán Torres, Mateo (A002)").findViewById(R.id.tv_type_mobility)).isChecked());
        assertEquals("1", server.store.first("proyectoAlumnos", "IdAluCicLec", "AL2").get("IdProy").getAsString());

        row(projects.requireView().findViewById(R.id.rvwItemsContainer), "Huerto escolar").performClick();
        StudentCasActivity again = (StudentCasActivity) followStartedActivity(home);
        waitUntil("the project's new student", () -> visibleTexts((View) again.binding.recycler).contains("Huamán Torres, Mateo (A002)"));
    }

    /** A project swiped open shows "Competencias"; the teacher adds, edits and deletes competences: the server keeps each change, the list shows it. */
    @Test
    public void theTeacherAddsACompetenceToAProject() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment projects = Drawer.open(home, "Proyectos CAS");
        waitUntil("the teacher's projects", () -> visibleTexts(projects.requireView()).contains("Huerto escolar"));
        ViewGroup list = projects.requireView().findViewById(R.id.rvwItemsContainer);
        View project = row(list, "Huerto escolar");
        swipeLeft(list, project);
        tap(list, project.getRight() - 10, (project.getTop() + project.getBottom()) / 2);

        AdminCompetenceActivity admin = (AdminCompetenceActivity) followStartedActivity(home);
        View content = admin.findViewById(android.R.id.content);
        waitUntil("the competences and the add button", () -> visibleTexts(content).contains("Trabajo en equipo")
                && ((View) admin.binding.fab).getVisibility() == View.VISIBLE);
        tapShown((View) admin.binding.fab);
        idle();
        CompetenceDialogFragment form = (CompetenceDialogFragment) admin.getSupportFragmentManager().findFragmentByTag("CasCompetenceEditDialog");
        AlertDialog dialog = (AlertDialog) form.getDialog();
        ((EditText) dialog.findViewById(R.id.txt_competence)).setText("Liderazgo");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the new competence in the list", () -> visibleTexts(content).contains("Liderazgo"));
        assertEquals("1", server.store.first("competenciasCas", "Proy", "Liderazgo").get("IdProy").getAsString());

        // A tap on a competence opens it for editing: the new text replaces the old one.
        row((View) admin.binding.recyclerView, "Trabajo en equipo").performClick();
        idle();
        AlertDialog edit = (AlertDialog) ((CompetenceDialogFragment) admin.getSupportFragmentManager().findFragmentByTag("CasCompetenceEditDialog")).getDialog();
        ((EditText) edit.findViewById(R.id.txt_competence)).setText("Trabajo colaborativo");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the edited competence in the list", () -> visibleTexts(content).contains("Trabajo colaborativo"));
        assertEquals("Trabajo colaborativo", server.store.first("competenciasCas", "IdProyComp", "CC1").get("Proy").getAsString());

        // A competence swiped open shows its delete button; confirmed, the competence is gone.
        ViewGroup competences = (ViewGroup) admin.binding.recyclerView;
        View added = row(competences, "Liderazgo");
        swipeLeft(competences, added);
        tap(competences, added.getRight() - 10, (added.getTop() + added.getBottom()) / 2);
        DialogFragment confirm = (DialogFragment) admin.getSupportFragmentManager().findFragmentByTag("DeleteConfirmDialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the competence deleted", () -> !visibleTexts(content).contains("Liderazgo") && visibleTexts(content).contains("Trabajo colaborativo"));
        assertNull(server.store.first("competenciasCas", "Proy", "Liderazgo"));

        // The screen turned (recreated) while a deletion waits for its confirmation comes back, without the
        // confirmation: the deletion it was asked for is no longer at hand.
        View other = row(competences, "Trabajo colaborativo");
        swipeLeft(competences, other);
        tap(competences, other.getRight() - 10, (other.getTop() + other.getBottom()) / 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        admin.recreate();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger drawn leftwards across the row (the list drawn as it moves, as the screen draws it), then lifted. */
    static void swipeLeft(ViewGroup list, View row) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        float y = (row.getTop() + row.getBottom()) / 2f, x = row.getRight() - 10f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 6; i++) {
            touch(list, down, down + 16 * i, MotionEvent.ACTION_MOVE, x - i * 0.15f * list.getWidth(), y);
            list.draw(canvas);
        }
        touch(list, down, down + 120, MotionEvent.ACTION_UP, x - 0.9f * list.getWidth(), y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.draw(canvas);
    }

    /** A single tap at (x, y) of the list, confirmed once the double-tap time has passed. */
    static void tap(ViewGroup list, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(list, down, down, MotionEvent.ACTION_DOWN, x, y);
        touch(list, down, down + 50, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A touch at (x, y) of the list: its raw coordinates are the window's, as a device reports them. */
    private static void touch(ViewGroup list, long down, long at, int action, float x, float y) {
        int[] origin = new int[2];
        list.getLocationInWindow(origin);
        MotionEvent e = MotionEvent.obtain(down, at, action, x + origin[0], y + origin[1], 0);
        e.offsetLocation(-origin[0], -origin[1]);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The list's row (its child under the recycler) that shows text. */
    private static View row(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (visibleTexts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
