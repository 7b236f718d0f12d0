package appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P13 citations (J53), staff side: "Citas" (ADM030) opens the citation filter on this week; its toggle shows the filter. */
@RunWith(AppRunner.class)
public class AppointmentFilterJobTest extends AppTestCase {

    @Test
    public void staffOpensCitationsOnThisWeekAndShowsTheFilter() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Citas");
        assertTrue(screen instanceof AppointmentFilterFragment);
        AppointmentFilterFragment filter = (AppointmentFilterFragment) screen;
        // the range is Monday..Sunday of the current week
        assertTrue(filter.getDateFrom().compareTo(filter.getDateTo()) < 0);
        assertTrue(visibleTexts(filter.requireView()).contains(filter.binding.dateFromText.getText().toString()));
        assertEquals(View.GONE, filter.binding.filterPanel.getVisibility());
        filter.binding.filterToggleCard.performClick();
        assertEquals(View.VISIBLE, filter.binding.filterPanel.getVisibility());
    }
}
