package app.course.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import app.dialogs.SearchDialogFragment;
import app.ui.assistance.PublicationsFragment;
import pe.telbevio.R;
import pe.telbevio.tools.constructors.publications.PublicationsType;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.profile.teacher.course.CourseNewActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** The teacher publishes in a course from its publications tab (a notice; a task with a file); the server keeps it. */
@RunWith(AppRunner.class)
public class PublishJobTest extends AppTestCase {

    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private CourseDetailActivity detail;
    private PublicationsFragment tab;
    private Intent open;

    /** Signs in as the teacher, opens her course "Matemática", its publications tab and from there the new-publication form. */
    private CourseNewActivity openForm() {
        Activity home = Session.loginAs("_PROFESOR");
        GradeCoursesFragment courses = (GradeCoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the teacher's courses", () -> Drawer.find(courses.requireView(), "Matemática") != null);
        View row = Drawer.find(courses.requireView(), "Matemática");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        detail = Robolectric.buildActivity(CourseDetailActivity.class, started(home)).setup().get();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicationsFragment) tab = (PublicationsFragment) f;
        }
        assertTrue("the publications tab is built with the course", tab != null);
        tab.binding.fabNewReg.performClick();
        open = started(detail);
        assertEquals(CourseNewActivity.class.getName(), open.getComponent().getClassName());
        CourseNewActivity form = Robolectric.buildActivity(CourseNewActivity.class, open).setup().get();
        assertEquals("the chosen list waits for its first student", View.GONE, form.binding.recyclerView.getVisibility());
        return form;
    }

    @Test
    public void teacherPublishesANoticeInHerCourse() {
        CourseNewActivity form = openForm();
        ((Spinner) form.findViewById(R.id.spinnerPublicationType)).setSelection(1); // "Agenda"
        idle();
        assertEquals("Agenda", form.pendingText);
        ((EditText) form.titleField).setText("Reunión de padres");
        ((EditText) form.descriptionView).setText("El viernes a las 5 pm.");
        form.findViewById(R.id.fab).performClick();

        // The form closes on the server's answer: only then is what the server kept read (not while it keeps it).
        waitUntil("the form closes with its result", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject kept = server.store.first("gestionAcademica", "Tit", "Reunión de padres");
        assertTrue("the publication kept", kept != null);
        assertEquals("_AGENDA", kept.get("TipGes").getAsString());
        assertEquals("CA1", kept.get("IdCurAsi").getAsString());
        assertTrue(kept.get("Des").getAsString().contains("El viernes a las 5 pm."));
        // Back on the tab, the result reloads the course's publications from the server: the new one is listed.
        PublicationsFragment tab = this.tab;
        shadowOf(detail).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the list shows it, for the whole section", () -> tab.publicationAdapter.messages.stream().anyMatch(m ->
                "Reunión de padres".equals(((PublicationsType) m).getPublication().getTit())
                        && ((PublicationsType) m).getPublication().getCanAlu() == 0));
        // The course's previous period lists none of this period's publications (the notice, the seeded task).
        assertEquals("II Bimestre", tab.binding.periodText.getText().toString());
        tapShown(tab.binding.backButton);
        assertEquals("I Bimestre", tab.binding.periodText.getText().toString());
        waitUntil("the first period's list", () -> tab.binding.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(0, tab.publicationAdapter.messages.size());
    }

    /** A task (Tarea) with a file picked on the device, for one chosen student: the file is uploaded first, then the task names it. */
    @Test
    public void teacherPublishesATaskWithAFile() {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/ficha.pdf");
        CourseNewActivity form = openForm();
        idle();
        assertEquals("Tarea", form.pendingText);
        ((EditText) form.titleField).setText("Ficha de fracciones");
        ((EditText) form.descriptionView).setText("Resolver la ficha adjunta.");
        form.findViewById(R.id.cardView5).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, form.attachmentAdapter.files.size());
        // For one chosen student, found in the section's list by the code its row shows.
        form.findViewById(R.id.rbtn_course_specific).performClick();
        form.findViewById(R.id.cardSelectFile).performClick();
        waitUntil("the section's students", () -> form.getSupportFragmentManager().findFragmentByTag("SearchDialogFragment") != null);
        SearchDialogFragment picker = (SearchDialogFragment) form.getSupportFragmentManager().findFragmentByTag("SearchDialogFragment");
        idle();
        ((SearchView) picker.getDialog().findViewById(R.id.search_query)).setQuery("A002", false);
        ListView found = picker.getDialog().findViewById(R.id.lv_search_results);
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found).findViewById(R.id.item_text);
        assertEquals("Huamán Torres, Mateo (A002)", ((TextView) row).getText().toString());
        row.performClick();
        form.findViewById(R.id.fab).performClick();

        // The task's row is kept before its file is tied to it and its students are given it, all in the one request:
        // what the server kept is read once the app has the answer (the form closes on it), not as soon as the row shows.
        waitUntil("the form closes with its result", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject task = server.store.first("gestionAcademica", "Tit", "Ficha de fracciones");
        assertTrue("the task kept", task != null);
        assertEquals("_TAREA", task.get("TipGes").getAsString());
        JsonObject file = server.store.first("gestionArchivos", "IdGesAca", task.get("IdGesAca").getAsString());
        assertEquals("ficha.pdf", file.get("NomArc").getAsString());
        assertEquals(PickedFiles.BYTES.length, file.get("Tam").getAsInt());
        // Given to the chosen student alone: only he has it to answer.
        java.util.List<JsonObject> given = server.store.where("asignados", "IdGesAca", task.get("IdGesAca").getAsString());
        assertEquals(1, given.size());
        assertEquals("AL2", given.get(0).get("IdAluCicLec").getAsString());
    }

    /** Materials (Materiales) with a file picked on the device, for the whole section: the file is kept with them. */
    @Test
    public void teacherPublishesMaterialsWithAFile() {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/ficha.pdf");
        CourseNewActivity form = openForm();
        ((Spinner) form.findViewById(R.id.spinnerPublicationType)).setSelection(2); // "Materiales"
        idle();
        assertEquals("Materiales", form.pendingText);
        ((EditText) form.titleField).setText("Guía de fracciones");
        form.findViewById(R.id.cardView5).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        form.findViewById(R.id.fab).performClick();

        waitUntil("the form closes with its result", form::isFinishing);
        JsonObject kept = server.store.first("gestionAcademica", "Tit", "Guía de fracciones");
        assertEquals("_MATERIALES", kept.get("TipGes").getAsString());
        JsonObject file = server.store.first("gestionArchivos", "IdGesAca", kept.get("IdGesAca").getAsString());
        assertTrue("the file kept with the materials", file != null);
        assertEquals("ficha.pdf", file.get("NomArc").getAsString());
    }

    /** The device's document picker stand-in: one file, its name and size as a picker's provider gives them. */
    public static class PickedFiles extends ContentProvider {
        public static final String AUTHORITY = "pe.telbevio.test.picked";
        public static final byte[] BYTES = "%PDF-1.4 ficha 3".getBytes();

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            row.addRow(new Object[]{uri.getLastPathSegment(), (long) BYTES.length});
            return row;
        }

        @Override public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
