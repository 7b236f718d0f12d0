/*
 * Checks that the staff citations entry opens the appointment filter with its panel hidden, and
 * that the toggle card shows the panel with this week's Monday and Sunday as its bounds.
 */
package appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Citations, staff side: "Citas" (ADM030) opens the citation filter on this week; its toggle shows the filter. */
@RunWith(AppRunner.class)
public class AppointmentFilterJobTest extends AppTestCase {

    @Test
    public void staffOpensCitationsOnThisWeekAndShowsTheFilter() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Citas");
        assertTrue(screen instanceof AppointmentFilterFragment);
        AppointmentFilterFragment filter = (AppointmentFilterFragment) screen;
        // the filter starts hidden; its toggle shows it, with the range Monday..Sunday of the current week
        assertEquals(View.GONE, filter.binding.filterPanel.getVisibility());
        filter.binding.filterToggleCard.performClick();
        assertEquals(View.VISIBLE, filter.binding.filterPanel.getVisibility());
        // with(MONDAY) moves to this week's Monday, or stays on it; Sunday is Monday plus six
        // days.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<String> texts = visibleTexts(filter.requireView());
        // The dates are formatted as dd, MMM yyyy in the es-PE locale, and the shown texts are
        // printed if the check fails.
        assertTrue(texts.toString(), texts.contains(new java.text.SimpleDateFormat("dd, MMM yyyy", new Locale("es", "PE"))
                .format(java.sql.Date.valueOf(monday))));
        assertTrue(texts.toString(), texts.contains(new java.text.SimpleDateFormat("dd, MMM yyyy", new Locale("es", "PE"))
                .format(java.sql.Date.valueOf(monday.plusDays(6)))));
    }
}
