package app.assistance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.cleaning.TestListFragment;
import pe.telbevio.modules.medicine.prevention.fam.CVTestDetailsFam;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P11 COVID tests (ADM009 hub, "Pruebas" card): the staff pick a person and see the person's test files. */
@RunWith(AppRunner.class)
public class CovidTestsJobTest extends AppTestCase {

    @Test
    public void staffSeeTheTestsOfAPerson() {
        // The seed holds a test file of the teacher (code "profesor"): an antigen test of 5 March, negative.
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.cardEntryTest).performClick();
        waitUntil("the staff list", () -> screen(home) instanceof ViewVisibilityHolder);
        RecyclerView people = (RecyclerView) ((ViewVisibilityHolder) screen(home)).binding.primary;
        waitUntil("the teacher", () -> shown(people).contains("Salas Vega, Ana"));
        View row = Drawer.find(people, "Salas Vega, Ana");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CVTestDetailsFam.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(CVTestDetailsFam.class, open).setup().get();
        TestListFragment tests = (TestListFragment) ((FragmentActivity) details).getSupportFragmentManager()
                .findFragmentById(pe.telbevio.R.id.cam_footer_card);
        waitUntil("the teacher's test", () -> shown((RecyclerView) tests.binding.listRecycler).contains("Antigenica")
                && shown((RecyclerView) tests.binding.listRecycler).contains("Negativo"));
    }

    private static String shown(RecyclerView rows) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 3000);
        return visibleTexts(rows).toString();
    }

    private static Fragment screen(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.mainContent);
    }
}
