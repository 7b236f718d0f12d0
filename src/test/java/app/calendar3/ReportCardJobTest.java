package app.calendar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.dispatch6.StudentCoursesJobTest;
import app.notes.GradeEntryJobsTest;
import pe.telbevio.profile.family.myChildren._CDNoteBookActivity;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Report card (menu "Libreta de notas", ALU004): a student reads the active period's grades, then the previous
 * period's, and opens a course's grade notebook.
 */
@RunWith(AppRunner.class)
public class ReportCardJobTest extends AppTestCase {

    /** The grade shown beside the course's name in the list. */
    static String gradeOf(RecyclerView list, String course) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View name = Drawer.find(list, course);
        if (name == null) return null;
        View row = name;
        while (row.getParent() != list) row = (View) row.getParent();
        return ((GradeViewHolder) list.getChildViewHolder(row)).gradeText.getText().toString();
    }

    @Test
    public void studentReadsTheGradesOfEachPeriod() {
        Activity home = Session.loginAs("_ALUMNO");
        // Tapped again before its grades come, the first report card is left: its late answers are dropped.
        Drawer.open(home, "Libreta de notas");
        ReportCardFragment card = (ReportCardFragment) Drawer.open(home, "Libreta de notas");
        RecyclerView list = card.binding.coursesList;
        waitUntil("the active period's grades", () -> "17".equals(gradeOf(list, "Matemática")));
        assertEquals("II Bimestre", card.binding.periodText.getText().toString());
        assertTrue(server.log.contains("POST /Nota/LibretaNotasMobile/Listar"));

        ((View) card.binding.previousPeriodCard).performClick();
        waitUntil("the previous period's grades", () -> "14".equals(gradeOf(list, "Matemática")));
        assertEquals("I Bimestre", card.binding.periodText.getText().toString());
    }

    /**
     * A course of an area opens its grade notebook of the period: the course's competences and grades, the grade
     * the teacher registered on screen for a concept of the competence in the period in place of the seeded one.
     */
    @Test
    public void studentOpensACoursesNotebook() {
        GradeEntryJobsTest.registerGrade("19");
        Activity home = Session.loginAs("_ALUMNO");
        ReportCardFragment card = (ReportCardFragment) Drawer.open(home, "Libreta de notas");
        RecyclerView list = card.binding.coursesList;
        waitUntil("the course's row", () -> gradeOf(list, "Aritmética (ARIT)") != null);
        StudentCoursesJobTest.tapRow(Drawer.laidOut(list), "Aritmética (ARIT)");
        Intent open;
        while ((open = shadowOf(home).getNextStartedActivity()) != null
                && !_CDNoteBookActivity.class.getName().equals(open.getComponent().getClassName())) { }
        assertTrue("the notebook opens", open != null);
        Activity notebook = Robolectric.buildActivity(_CDNoteBookActivity.class, open).setup().get();
        java.util.List<String> texts = visibleTexts(notebook.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Resuelve problemas de cantidad") && texts.contains("19"));
    }
}
