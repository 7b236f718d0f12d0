/*
 * Drives the teacher's grading path through Robolectric: a seeded answer, the course list, the
 * course's publications tab, the task details, the students list, the student's answer and the
 * grading dialog. Each screen is built and set up by hand from the intent its predecessor
 * recorded, fetched by started. Rows are read after a forced layout in row so their holders exist,
 * and taps go to the nearest ancestor with a click listener, found by tappable. The test checks
 * that a grade without a comment is refused before any request, then that a full grade updates the
 * answer and the asignados record.
 */
package app.course.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.QualifyDialogFragment;
import app.publications2.AttachmentViewHolder;
import app.ui.assistance.PublicationsFragment;
import app.ui.assistance.SectionViewHolder;
import pe.telbevio.R;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.profile.teacher.course.details.QualifyTaskListStudents;
import pe.telbevio.tools.constructors.publications.tasks.Respond;
import pe.telbevio.tools.constructors.publications.tasks.TypeRespond;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** The teacher opens a task of her course, its students, one student's answer, and grades it; the server keeps it. */
@RunWith(AppRunner.class)
public class GradeAnswersJobTest extends AppTestCase {

    /**
     * Prefers a start recorded on the activity itself; if none, falls back to the application's
     * recorded starts, where starts made through the application context land. Returns null when
     * neither has one.
     */
    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Climbs from the view through its parents to the first one with a click listener, such as the
     * row holding a found title.
     */
    private static View tappable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /**
     * Measures at full width and at most 4000 pixels tall, then lays out at that size, so the
     * RecyclerView binds holders for the rows that fit; a position outside them gives null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Taps the answer's grade button: the grading dialog. */
    private static AlertDialog openGrading(QualifyTaskListStudents students, AttachmentViewHolder answer) {
        answer.cardFooter.performClick();
        // Runs the click's posted work so the dialog fragment is attached before it is looked up
        // by its tag.
        idle();
        return (AlertDialog) ((QualifyDialogFragment) students.getSupportFragmentManager().findFragmentByTag("QualifyDialogFragment")).getDialog();
    }

    @Test
    public void teacherGradesAStudentsAnswer() {
        // Luis (ALU1) sent an answer to the course's task 1, as the student's own screen sends it.
        JsonObject answer = new JsonObject();
        answer.addProperty("IdGesAca", "1");
        answer.addProperty("IdAlu", "ALU1");
        answer.addProperty("Res", "1/2 + 1/4 = 3/4");
        answer.addProperty("ResTem", false);
        answer.addProperty("FecRes", "2026-03-05T10:00:00");
        answer.add("ObjListaArchivos", new JsonArray());
        // The final checks read ResPro and NotMos from this same object, so grading must write
        // into the stored instance rather than a copy.
        server.store.insertWithId("answers", "IdGesAcaRes", answer);

        Activity home = Session.loginAs("_PROFESOR");
        GradeCoursesFragment courses = (GradeCoursesFragment) Drawer.open(home, "Mis cursos");
        waitUntil("the teacher's courses", () -> Drawer.find(courses.requireView(), "Matemática") != null);
        tappable(Drawer.find(courses.requireView(), "Matemática")).performClick();
        // The tap only records an intent; the course screen is built from it and set up here.
        CourseDetailActivity course = Robolectric.buildActivity(CourseDetailActivity.class, started(home)).setup().get();
        PublicationsFragment tab = null;
        // Keeps the last PublicationsFragment among the course's fragments; tab stays null if none
        // is attached.
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicationsFragment) tab = (PublicationsFragment) f;
        }
        // Copied to an effectively final local so the lambdas below can use it.
        PublicationsFragment publications = tab;
        waitUntil("the course's task", () -> Drawer.find(publications.requireView(), "Ejercicios de fracciones") != null);
        tappable(Drawer.find(publications.requireView(), "Ejercicios de fracciones")).performClick();
        PublicationDetails details = Robolectric.buildActivity(PublicationDetails.class, started(course)).setup().get();
        // The respond button gets its listener once the details have loaded, so this marks the
        // screen as ready.
        waitUntil("the task's details", () -> details.contentBinding.respondButton.hasOnClickListeners());
        // The details are the task's own (its publication shares the task's id).
        assertEquals("Ejercicios de fracciones", details.contentBinding.titleText.getText().toString());
        details.contentBinding.respondButton.performClick();
        QualifyTaskListStudents students = Robolectric.buildActivity(QualifyTaskListStudents.class, started(details)).setup().get();
        waitUntil("the task's students", () -> students.listAdapter.getItemCount() == 2);

        // Luis answered once and is not graded yet; his row opens on his answers.
        int at = visibleTexts(row(students.studentsList, 0).itemView).toString().contains("Luis") ? 0 : 1;
        // The test does not rely on the students' order: Luis is at 0 when the first row's texts
        // contain his name, otherwise at 1.
        SectionViewHolder luis = (SectionViewHolder) row(students.studentsList, at);
        assertTrue(luis.titleText.getText().toString(), luis.titleText.getText().toString().contains("Luis"));
        assertEquals("Sin calificar", luis.dateText.getText().toString());
        luis.cardView.performClick();
        // Waits for his responses to be loaded and for autoScroll to be cleared, then reads the
        // holder at the same position again after a fresh layout.
        waitUntil("his answers", () -> !students.listAdapter.responses.isEmpty() && !students.listAdapter.autoScroll);
        SectionViewHolder open = (SectionViewHolder) row(students.studentsList, at);
        // The answers sit in the expanded row's inner list, which is laid out the same way.
        AttachmentViewHolder sent = (AttachmentViewHolder) row(open.shimmerList, 0);
        assertEquals(View.VISIBLE, sent.cardFooter.getVisibility());
        // A grade without a comment is refused on the spot: nothing is sent.
        AlertDialog empty = openGrading(students, sent);
        ((EditText) empty.findViewById(R.id.pop_up_edit_registro_nota_cualitativa)).setText("17");
        empty.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Hay un campo vacío.", ShadowToast.getTextOfLatestToast());
        // server.log records request paths; no Calificar path means the refusal happened on the
        // device.
        assertTrue(server.log.stream().noneMatch(l -> l.contains("CalificarGestionMobile/Calificar")));
        // A new dialog is opened for the valid attempt, now with both fields filled.
        AlertDialog dialog = openGrading(students, sent);
        ((EditText) dialog.findViewById(R.id.EDT_Ver_El_Aviso_MobileAdmin_Comentario)).setText("Bien resuelto.");
        ((EditText) dialog.findViewById(R.id.pop_up_edit_registro_nota_cualitativa)).setText("17");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The asignados record's FecCal turns non-empty once the grade is kept, which signals the
        // request has finished.
        waitUntil("the grade kept", () -> !server.store.first("asignados", "IdAluCicLec", "AC1").get("FecCal").getAsString().isEmpty());
        assertEquals("Bien resuelto.", answer.get("ResPro").getAsString());
        assertEquals(17.0, answer.get("NotMos").getAsDouble(), 0.0);
        // PunObt matches the 17 typed in the dialog.
        assertEquals(17.0, server.store.first("asignados", "IdAluCicLec", "AC1").get("PunObt").getAsDouble(), 0.0);
        // The row asks for his answers again: the teacher's reply is listed under his answer.
        waitUntil("the reply listed", () -> students.listAdapter.responses.stream()
                .anyMatch(r -> ((Respond) r).getType() == TypeRespond.profesor));
    }
}
