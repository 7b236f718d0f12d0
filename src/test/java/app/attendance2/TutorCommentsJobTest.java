/*
 * Follows the tutor comment flow across three activities: the drawer's section list starts the
 * courses screen, and that screen's tutor card starts the student sheet. follow picks the wanted
 * activity out of everything the previous screen started and builds it. firstEditText finds the
 * top student's comment field by walking the list's view tree. After the save, the test waits for
 * the success notice and checks the kept comment's type and period.
 */
package app.attendance2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import pe.telbevio.R;
import pe.telbevio.modules.comment.tutProf.CommentCourses;
import pe.telbevio.modules.comment.tutProf.CommentStudentEdit;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Tutor comments (menu "Comentarios de tutor", PRO021): the teacher's sections, then the students of one. */
@RunWith(AppRunner.class)
public class TutorCommentsJobTest extends AppTestCase {

    /** The tutor of PRIMERO (A) writes a comment on a student for the active period; the server keeps it. */
    @Test
    public void theTutorWritesACommentOnAStudent() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment grades = Drawer.open(home, "Comentarios de tutor");
        assertTrue(grades instanceof GradeListFragment);
        // Section rows arrive from the server, so the test waits for the "A" label before tapping;
        // tap climbs from the label to its clickable parent.
        waitUntil("the teacher's sections", () -> Drawer.find(grades.requireView(), "A") != null);
        tap(Drawer.find(grades.requireView(), "A"));
        Activity courses = follow(home, CommentCourses.class);
        View tutor = courses.findViewById(R.id.comment_courses_tutor_card);
        waitUntil("the tutor's card", () -> tutor.getVisibility() == View.VISIBLE);
        tutor.performClick();
        Activity sheet = follow(courses, CommentStudentEdit.class);
        View screen = sheet.getWindow().getDecorView();
        waitUntil("the section's students", () -> visibleTexts(screen).contains("Quispe Soto, Luis"));
        assertTrue(visibleTexts(screen).contains("II Bimestre"));

        // The search is depth-first, so the first field found belongs to the top row of the
        // student list.
        EditText first = firstEditText(sheet.findViewById(R.id.comment_student_list));
        first.setText("Participa con entusiasmo en clase.");
        sheet.findViewById(R.id.comment_save_card).performClick();
        waitUntil("the saved notice", () -> visibleTexts(screen).contains("Se guardó con éxito."));
        JsonObject kept = server.store.first("comentarios", "Com", "Participa con entusiasmo en clase.");
        // The kept comment carries the tutor type and period 2, matching the period label the
        // sheet showed.
        assertEquals("_TUTOR", kept.get("TipCom").getAsString());
        assertEquals("2", kept.get("Per").getAsString());
    }

    private static EditText firstEditText(View v) {
        // Pre-order search: returns v itself if it is an EditText, otherwise the first match among
        // its descendants in child order, or null if there is none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity of that type the screen started (other starts, e.g. permission requests, are passed over). */
    private static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next;
        // Reads started intents in order, skipping any with no component or of another class,
        // until one matches or the queue runs out; each read consumes its intent, so a later call
        // sees only newer starts.
        while ((next = shadowOf(from).getNextStartedActivity()) != null && (next.getComponent() == null
                || !type.getName().equals(next.getComponent().getClassName()))) { }
        // A null value here means the queue emptied without a match, and the test fails with the
        // wanted type's name.
        assertTrue("no start of " + type.getSimpleName(), next != null);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
