/*
 * Checks both temperature screens of the COVID hub against the seeded server. A family picks a
 * month and sees a child's readings, and a staff member picks a month and sees their own. Each
 * test opens the hub from the drawer, taps a card, waits for the fragment to appear, drives the
 * month spinner, waits for the list to fill and confirms that the matching endpoint was posted.
 */
package app.assistance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Temperatures (FAM010 hub, "Asistencia" card): the family sees a child's temperatures of a month. */
@RunWith(AppRunner.class)
public class TemperatureJobTest extends AppTestCase {

    @Test
    public void familySeesTheTemperaturesOfAMonth() {
        // The seed holds two March temperatures of the first child (36.5 and 36.8).
        Activity home = Session.loginAs("_FAMILIA");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.cardCovid).performClick();
        waitUntil("the temperatures screen", () -> screen(home) instanceof AssistanceFragment);
        AssistanceFragment temperatures = (AssistanceFragment) screen(home);
        // The month is picked only after both of the family's children are listed, so the pick
        // does not run before the roster has answered.
        waitUntil("the family's children", () -> temperatures.rosterList.size() == 2);

        Spinner months = (Spinner) temperatures.binding.secondSpinner;
        // setSelection moves the spinner to index 2, and the listener is then called directly so
        // the month's load starts without waiting for a layout pass.
        months.setSelection(2);
        months.getOnItemSelectedListener().onItemSelected(months, null, 2, 2);   // "Marzo"
        RecyclerView history = (RecyclerView) temperatures.binding.shimmer;
        // Both seeded readings must appear, each shown with its unit.
        waitUntil("the month's temperatures", () -> {
            String shown = visibleTexts(Drawer.laidOut(history)).toString();
            return shown.contains("36.5 °C") && shown.contains("36.8 °C");
        });
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaMobile/ListarTemperatura"));
    }

    /** Staff (ADM009 hub, "Temperatura" card): the staff member sees their own temperatures of a month. */
    @Test
    public void staffSeeTheirTemperaturesOfAMonth() {
        // The seed holds a March temperature of the staff (36.4).
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.card_attendance).performClick();
        // The staff hub places this screen in its own child container rather than the activity's
        // main content, so it is looked up through the hub's child fragment manager.
        waitUntil("the temperature screen", () -> hub.getChildFragmentManager()
                .findFragmentById(pe.telbevio.R.id.fragment_cl) instanceof app.cleaning.AttendanceFragment);
        app.cleaning.AttendanceFragment temperatures = (app.cleaning.AttendanceFragment) hub
                .getChildFragmentManager().findFragmentById(pe.telbevio.R.id.fragment_cl);

        Spinner months = (Spinner) temperatures.binding.monthSpinner;
        // Only the listener is called here, without setSelection; that is enough to start the
        // month's load.
        months.getOnItemSelectedListener().onItemSelected(months, null, 2, 2);   // "Marzo"
        RecyclerView readings = (RecyclerView) temperatures.binding.recycler;
        waitUntil("the month's temperatures", () -> visibleTexts(Drawer.laidOut(readings)).toString().contains("36.4"));
        // The staff screen posts to an endpoint of its own, distinct from the family's.
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaAdministrativoMobile/ListarTemperatura"));
    }

    private static Fragment screen(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.mainContent);
    }
}
