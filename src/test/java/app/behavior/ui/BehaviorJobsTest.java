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

/** P10 merits and demerits: the teacher's grades and their sections (menu "Comportamiento", PRO003); a section opens its students. */
@RunWith(AppRunner.class)
public class BehaviorJobsTest extends AppTestCase {

    @Test
    public void teacherPicksAGradeToRegisterBehaviour() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment list = Drawer.open(home, "Comportamiento");
        assertTrue(list instanceof BehaviorListFragment);
        waitUntil("the teacher's grades", () -> Drawer.find(list.requireView(), "SEGUNDO") != null);
        assertTrue(server.log.contains("POST /GenericoMobile/GradoSeccionListarComboMobile"));
        // Each grade shows its sections; PRIMERO's is "A".
        waitUntil("the sections of each grade", () -> Drawer.find(list.requireView(), "A") != null);
        View row = Drawer.find(list.requireView(), "A");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BehaviorActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J38: the teacher opens a student of the section, adds a merit; the server keeps it and the student's records show it. */
    @Test
    public void teacherRegistersAMeritForAStudent() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment list = Drawer.open(home, "Comportamiento");
        waitUntil("the sections", () -> Drawer.find(list.requireView(), "A") != null);
        tap(Drawer.find(list.requireView(), "A"));
        Activity section = follow(home, BehaviorActivity.class);
        waitUntil("the section's students", () -> Drawer.find(section.getWindow().getDecorView(), "Quispe Soto Luis") != null);
        tap(Drawer.find(section.getWindow().getDecorView(), "Quispe Soto Luis"));
        Activity records = follow(section, BehaviorDetailsActivity.class);
        records.findViewById(R.id.fab1).performClick();
        Intent add = shadowOf(records).getNextStartedActivity();
        NewBehaviorActivity form = Robolectric.buildActivity(NewBehaviorActivity.class, add).setup().get();

        Spinner types = form.findViewById(R.id.spinnerCategory);
        waitUntil("the behaviour types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        int merit = 0;
        while (!"AM1".equals(((TypeBehavior) form.categoryItems.get(merit)).getIdAmo())) merit++;
        types.setSelection(merit);
        types.getOnItemSelectedListener().onItemSelected(types, null, merit, merit);
        ((EditText) form.findViewById(R.id.editDescription)).setText("Ayudó a un compañero con la tarea.");
        form.findViewById(R.id.cardSave).performClick();

        waitUntil("the record kept", () -> form.isFinishing());
        assertEquals("AM1", server.store.first("registroConducta", "Obs", "Ayudó a un compañero con la tarea.").get("IdAmo").getAsString());
        assertEquals("AC1", server.store.first("registroConducta", "Obs", "Ayudó a un compañero con la tarea.").get("IdAluCicLec").getAsString());
        shadowOf(records).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the new record in the student's list",
                () -> visibleTexts(records.getWindow().getDecorView()).contains("Ayudó a un compañero con la tarea."));
    }

    /** The activity of that type the screen started (other starts, e.g. implicit ones, are passed over). */
    public static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && (next.getComponent() == null
                || !type.getName().equals(next.getComponent().getClassName()))) {
            System.out.println("passed over " + next);
        }
        assertTrue("no start of " + type.getSimpleName(), next != null);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
