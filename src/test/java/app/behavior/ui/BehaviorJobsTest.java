package app.behavior.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import pe.telbevio.profile.teacher.behavior.BehaviorActivity;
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
}
