/*
 * Seeds one unapproved cleaning record for today in the fake server's store, logs in as
 * administrative staff and opens the hub's second card to reach the cleaning list. The test waits
 * until the laid-out rows show the area, taps the first row's validate card and confirms the
 * dialog. It then waits for a row to show "Salas León, Jorge" and checks that the stored record's
 * Ver flag became true. Both helpers read the screen: screen finds the fragment in the drawer
 * content's fragment_cl container, and shown lays the list out before reading its texts.
 */
package app.cleaning;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Cleaning supervision (ADM009 cleaning hub, "Supervisión" card): the staff approve today's cleaning of an area. */
@RunWith(AppRunner.class)
public class CleaningSupervisionJobTest extends AppTestCase {

    @Test
    public void staffApproveTodaysCleaningOfAnArea() {
        // Today the cleaner registered the classroom (as CleaningFragment sends it after the area's QR).
        JsonObject done = new JsonObject();
        done.addProperty("IdPerLim", "PRO1");
        done.addProperty("IdAreLimDes", "AR1");
        done.addProperty("Area", "Aula 3° A");
        done.addProperty("Per", "Rojas Vega, Ana");
        done.addProperty("Obs", "Carpetas y manijas desinfectadas");
        // FecLim is the current local time without its fraction of a second, so the record dates
        // from today; Ver false with empty PerVer and FecVer leaves it unapproved.
        done.addProperty("FecLim", LocalDateTime.now().withNano(0).toString());
        done.addProperty("Ver", false);
        done.addProperty("PerVer", "");
        done.addProperty("FecVer", "");
        server.store.insertWithId("limpieza_registros", "IdLimDes", done);

        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.card_place2).performClick();
        waitUntil("the cleaning list", () -> screen(home) instanceof CleaningListFragment);
        CleaningListFragment list = (CleaningListFragment) screen(home);
        RecyclerView rows = (RecyclerView) list.binding.recyclerView;
        waitUntil("today's cleaning", () -> shown(rows).contains("Aula 3° A"));

        // Position 0 is expected to hold the seeded classroom record.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        tapShown(((app.forms.MedicalItemHolder) row).binding.validateCard);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the approval", () -> shown(rows).contains("Salas León, Jorge"));
        // Ver is read as a string, so a stored boolean true and a string "true" both pass.
        assertEquals("true", server.store.all("limpieza_registros").get(0).get("Ver").getAsString());
    }

    private static String shown(RecyclerView rows) {
        // Lays the list out first so rows bound since the last change are included, then flattens
        // their texts into one string for contains checks.
        return visibleTexts(Drawer.laidOut(rows)).toString();
    }

    private static Fragment screen(Activity home) {
        return Drawer.content(home).getChildFragmentManager().findFragmentById(pe.telbevio.R.id.fragment_cl);
    }
}
