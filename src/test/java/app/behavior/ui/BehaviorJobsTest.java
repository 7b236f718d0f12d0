/*
 * Drives a teacher's behaviour screens in Robolectric against the test server. Each test logs in
 * as "_PROFESOR", opens the "Comportamiento" menu entry and waits for server data. It then taps
 * rows and builds the activity named by the intent that the shadow recorded. It checks what the
 * server stored and what the screens list. The recordsOf, follow and tap helpers hold the shared
 * path from the menu to a student's records. Forms are built on their own, so their results are
 * handed back to the records screen by hand before its list can refresh.
 */
package app.behavior.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import org.robolectric.Robolectric;

import pe.telbevio.R;
import pe.telbevio.profile.teacher.behavior.BehaviorActivity;
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity;
import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity;
import pe.telbevio.tools.constructors.behavior.TypeBehavior;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Merits and demerits: the teacher's grades and their sections (menu "Comportamiento", PRO003); a section opens its students. */
@RunWith(AppRunner.class)
public class BehaviorJobsTest extends AppTestCase {

    @Test
    public void teacherPicksAGradeToRegisterBehaviour() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment list = Drawer.open(home, "Comportamiento");
        assertTrue(list instanceof BehaviorListFragment);
        // The grade list loads asynchronously, so the test waits for a second grade, "SEGUNDO", to
        // be drawn; the request log is checked only after that, once the combo request has surely
        // been posted.
        waitUntil("the teacher's grades", () -> Drawer.find(list.requireView(), "SEGUNDO") != null);
        assertTrue(server.log.contains("POST /GenericoMobile/GradoSeccionListarComboMobile"));
        // Each grade shows its sections; PRIMERO's is "A".
        waitUntil("the sections of each grade", () -> Drawer.find(list.requireView(), "A") != null);
        // The found view is the section's text; its row is the nearest ancestor with a click
        // listener, which the loop below climbs to.
        View row = Drawer.find(list.requireView(), "A");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The click is not launched but recorded by the shadow, so only the started intent's
        // target class is compared.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BehaviorActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The teacher opens a student of the section, adds a merit; the server keeps it and the student's records show it. */
    @Test
    public void teacherRegistersAMeritForAStudent() {
        Activity records = recordsOf("Quispe Soto Luis");
        tapShown(records.findViewById(R.id.fab1));
        Intent add = shadowOf(records).getNextStartedActivity();
        NewBehaviorActivity form = Robolectric.buildActivity(NewBehaviorActivity.class, add).setup().get();

        Spinner types = form.findViewById(R.id.spinnerCategory);
        // A count of 2 means both behaviour types have arrived; before that the adapter may be
        // null or hold fewer items.
        waitUntil("the behaviour types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        int merit = 0;
        while (!"AM1".equals(((TypeBehavior) form.categoryItems.get(merit)).getIdAmo())) merit++;
        types.setSelection(merit);
        // The listener is called directly so the form records the chosen type now, without waiting
        // for a layout pass to dispatch the selection.
        types.getOnItemSelectedListener().onItemSelected(types, null, merit, merit);
        ((EditText) form.findViewById(R.id.editDescription)).setText("Ayudó a un compañero con la tarea.");
        form.findViewById(R.id.cardSave).performClick();

        // The form finishes once the save call has been answered, so the store can be read only
        // after this wait.
        waitUntil("the record kept", () -> form.isFinishing());
        assertEquals("AM1", server.store.first("registroConducta", "Obs", "Ayudó a un compañero con la tarea.").get("IdAmo").getAsString());
        // "AC1" ties the kept record to the student opened through recordsOf, not just to any
        // student.
        assertEquals("AC1", server.store.first("registroConducta", "Obs", "Ayudó a un compañero con la tarea.").get("IdAluCicLec").getAsString());
        // The records screen never gets the form's result on its own, so the form's result code
        // and data are delivered here, which triggers the list's reload.
        shadowOf(records).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the new record in the student's list",
                () -> visibleTexts(records.getWindow().getDecorView()).contains("Ayudó a un compañero con la tarea."));
    }

    /** The teacher opens a student's record, the form comes filled with it; the edited observation is kept and listed. */
    @Test
    public void teacherEditsABehaviourRecord() {
        BehaviorDetailsActivity records = recordsOf("Huamán Torres Mateo");
        // The test waits for the periods to be loaded and the shimmer to be hidden, so the
        // previous-month tap steps back from a loaded period rather than racing the first load.
        waitUntil("the current period's records", () -> !records.periods.isEmpty() && !records.recyclerView.isShimmerShowing());
        records.findViewById(R.id.previous_month_button).performClick();   // the record is of "I Bimestre"
        waitUntil("the student's record", () -> Drawer.find(Drawer.laidOut(records.recyclerView), "Llegó 15 minutos tarde.") != null);
        tap(Drawer.find(records.getWindow().getDecorView(), "Llegó 15 minutos tarde."));
        Intent edit = shadowOf(records).getNextStartedActivity();
        NewBehaviorActivity form = Robolectric.buildActivity(NewBehaviorActivity.class, edit).setup().get();

        EditText observation = form.findViewById(R.id.editDescription);
        // The form loads the record asynchronously; edits made before it is filled and its loading
        // dialog closes could be overwritten by the late load.
        waitUntil("the record in the form", () -> "Llegó 15 minutos tarde.".equals(observation.getText().toString()) && !form.loadingDialog.isShowing());
        assertEquals("1", ((EditText) form.findViewById(R.id.editDetail)).getText().toString());
        Spinner types = form.findViewById(R.id.spinnerCategory);
        int late = 0;
        while (!"AM2".equals(((TypeBehavior) form.categoryItems.get(late)).getIdAmo())) late++;
        types.getOnItemSelectedListener().onItemSelected(types, null, late, late);
        observation.setText("Llegó 20 minutos tarde.");
        form.findViewById(R.id.cardSave).performClick();

        waitUntil("the record kept", () -> form.isFinishing());
        assertEquals("Llegó 20 minutos tarde.", server.store.first("registroConducta", "IdRegCon", "1").get("Obs").getAsString());
        // A single row shows that saving an opened record updated record "1" instead of inserting
        // a second one.
        assertEquals(1, server.store.all("registroConducta").size());
        shadowOf(records).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the edited record in the student's list",
                () -> visibleTexts(records.getWindow().getDecorView()).contains("Llegó 20 minutos tarde."));
    }

    /** The teacher's way to a student's records: "Comportamiento", section "A", the student. */
    private static BehaviorDetailsActivity recordsOf(String student) {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment list = Drawer.open(home, "Comportamiento");
        // The section "A" only appears after the grades load, so tapping earlier would find
        // nothing.
        waitUntil("the sections", () -> Drawer.find(list.requireView(), "A") != null);
        tap(Drawer.find(list.requireView(), "A"));
        // follow skips any unrelated starts and builds the section screen from the first intent
        // that targets BehaviorActivity.
        Activity section = follow(home, BehaviorActivity.class);
        waitUntil("the section's students", () -> Drawer.find(section.getWindow().getDecorView(), student) != null);
        tap(Drawer.find(section.getWindow().getDecorView(), student));
        return (BehaviorDetailsActivity) follow(section, BehaviorDetailsActivity.class);
    }

    /** The activity of that type the screen started (other starts, e.g. implicit ones, are passed over). */
    public static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next;
        // The loop stops either on a matching explicit intent or on null when the shadow has no
        // started intents left; implicit intents, which have no component, are printed and
        // skipped.
        while ((next = shadowOf(from).getNextStartedActivity()) != null && (next.getComponent() == null
                || !type.getName().equals(next.getComponent().getClassName()))) {
            System.out.println("passed over " + next);
        }
        // A null here means every started intent was skipped, so the expected screen was never
        // started.
        assertTrue("no start of " + type.getSimpleName(), next != null);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
