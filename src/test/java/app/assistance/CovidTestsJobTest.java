package app.assistance;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.cleaning.TestListFragment;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P11 COVID tests (PRO011/ADM009 cleaning hub, "Pruebas" card): the staff member sees the test files kept for them. */
@RunWith(AppRunner.class)
public class CovidTestsJobTest extends AppTestCase {

    @Test
    public void staffSeeTheirTests() {
        // The seed holds a test file of the teacher (code "profesor"): an antigen test of 5 March, negative.
        Activity home = Session.loginAs("_PROFESOR");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.test_card).performClick();
        waitUntil("the tests list", () -> screen(home) instanceof TestListFragment);
        RecyclerView tests = (RecyclerView) ((TestListFragment) screen(home)).binding.listRecycler;
        waitUntil("the teacher's test", () -> shown(tests).contains("Antigenica") && shown(tests).contains("Negativo"));
    }

    private static String shown(RecyclerView rows) {
        return visibleTexts(Drawer.laidOut(rows)).toString();
    }

    private static Fragment screen(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.fragment_cl);
    }
}
