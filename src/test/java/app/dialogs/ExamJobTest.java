/*
 * Drives a student through a course's exams in a Robolectric run. choose opens the course, lays
 * out its content tab so the exams card is shown, and taps it. It then waits for the exam list to
 * load from the server, taps the row whose text contains the given part, confirms the info dialog
 * and returns the intent that starts the exam screen. Each test builds that screen from the intent
 * and checks the page its web view loaded: an answer page for an exam open to answering, a review
 * page for one that is not.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.attendance3.CourseDetailFragment;
import app.dispatch6.StudentCoursesJobTest;
import pe.telbevio.profile.student.course.detail.exam.ExamActivity;
import pe.telbevio.profile.student.course.detail.exam.ExamCourseListActivity;
import testing.AppRunner;
import testing.AppTestCase;

/** Exams: a student opens a course's exams, picks one and starts it: the exam page (url2) of the school server. */
@RunWith(AppRunner.class)
public class ExamJobTest extends AppTestCase {

    /** From the course's content tab, the exams list; the exam whose title contains part is tapped and its dialog's choice taken. */
    private Intent choose(String part) {
        FragmentActivity detail = StudentCoursesJobTest.openCourse("Matemática");
        // A one-element array holds the tab because the lambda given to waitUntil can only capture
        // effectively final locals, yet it must store the fragment it finds.
        CourseDetailFragment[] content = new CourseDetailFragment[1];
        waitUntil("the course's content tab", () -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseDetailFragment) content[0] = (CourseDetailFragment) f;
            }
            return content[0] != null;
        });
        // The exams card shows its word (laid out on the screen).
        View page = detail.getWindow().getDecorView();
        // Views have no size until measured and laid out, so the window is given an exact
        // 1080x1920 size before isShown and getHeight are checked.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(content[0].filterButton.isShown() && content[0].filterButton.getHeight() > 0
                && visibleTexts(content[0].filterButton).contains("Mis exámenes"));
        content[0].filterButton.performClick();
        Intent exams = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExamCourseListActivity.class.getName(), exams.getComponent().getClassName());

        ExamCourseListActivity list = Robolectric.buildActivity(ExamCourseListActivity.class, exams).setup().get();
        RecyclerView rows = list.recyclerView;
        waitUntil("the course's exams", () -> {
            // Rows are measured and laid out on every poll because the adapter fills only after
            // the server answers, and a RecyclerView creates row views only during layout; without
            // this, containing would find nothing.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return StudentCoursesJobTest.containing(rows, part) != null;
        });
        assertTrue(server.log.contains("POST /Alumnos/MisExamenesMobile/Listar"));
        // The row is tapped by its full shown text, read back from the view that contains the
        // part, so callers need pass only a fragment such as "ráctica".
        StudentCoursesJobTest.tapRow(rows, ((android.widget.TextView) StudentCoursesJobTest.containing(rows, part)).getText().toString());
        idle();
        // The dialog is looked up with its class's simple name as the tag, and the idle before it
        // lets the pending fragment transaction run.
        ExamInfoDialog info = (ExamInfoDialog) list.getSupportFragmentManager().findFragmentByTag(ExamInfoDialog.class.getSimpleName());
        ((AlertDialog) info.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent start = shadowOf(list).getNextStartedActivity();
        // Permission requests are queued as starts with no screen named.
        while (start != null && start.getComponent() == null) start = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), start.getComponent().getClassName());
        return start;
    }

    @Test
    public void studentStartsAnExam() throws Exception {
        // "ráctica" selects the exam open to answering, whose start intent carries id "init" and
        // whose page is the answer page for EX1.
        Intent start = choose("ráctica");
        assertEquals("init", start.getStringExtra("id"));
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, start).setup().get();
        String page = shadowOf(exam.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl()) && page.contains("/Examen/Respuesta/Index?") && page.contains("GC=EX1"));
        // The page the exam screen shows is the school server's; opening it is kept there.
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(page.replace(" ", "%20")).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(new String(get.getInputStream().readAllBytes(), "UTF-8").contains("Examen"));
        // The first examenRespuestas record's GC is read as JSON, so its quotes are stripped
        // before it is compared with the page's GC=EX1.
        assertEquals(page, "EX1", String.valueOf(server.store.all("examenRespuestas").get(0).get("GC")).replace("\"", ""));
    }

    @Test
    public void studentSeesTheResultOfAnExamNotOpenToAnswer() {
        // "valuación" selects the exam not open to answering, whose intent carries "ver" and whose
        // page is the review of EX2 under the school's path.
        Intent start = choose("valuación");
        assertEquals("ver", start.getStringExtra("id"));
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, start).setup().get();
        String page = shadowOf(exam.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl() + "sanmartin/Examen/Revision/ResultadoExamen?GC=EX2&"));
    }
}
