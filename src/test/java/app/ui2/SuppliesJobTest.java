/*
 * Exercises the school-supplies screens from both sides. Families open a child from the drawer
 * list and see that child's supplies, and staff register a delivery or pick among students who
 * have a list. Tests seed or read the server's utiles rows, keyed by IdLisUtiDet, and poll
 * laid-out lists until the wanted row appears before acting. Activities started from home are
 * built by hand from the intent recorded on its shadow.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import com.google.gson.JsonObject;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import testing.AppRunner;

import app.supplies.SuppliesFragment;
import pe.telbevio.R;
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** School supplies, family side (FAM018): the family picks a child and sees what was asked and what was delivered. */
@RunWith(AppRunner.class)
public class SuppliesJobTest extends AppTestCase {

    @Test
    public void familyPicksAChildAndSeesItsSupplies() {
        // Staff registered the delivery of the notebooks (the admin screen's route keeps it so).
        server.store.where("utiles", r -> "U1".equals(r.get("IdLisUtiDet").getAsString())).get(0).addProperty("CanEnt", 4);

        Activity home = Session.loginAs("_FAMILIA");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Útiles escolares");
        assertTrue(screen instanceof ListFragment);
        RecyclerView children = screen.requireView().findViewById(R.id.dashboard_notices_list);
        // The list is laid out and searched on each poll until the child's row appears.
        waitUntil("the family's children", () -> Drawer.findContaining(Drawer.laidOut(children), "Luis") != null);
        // The matching text view has no click listener of its own, so the search climbs its
        // parents until it reaches the clickable row.
        View row = Drawer.findContaining(children, "Luis");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // The tap only records the child screen's intent on home. Building the screen from that
        // intent gives it whatever identifies the child.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UtilsChildActivity.class.getName(), open.getComponent().getClassName());
        Activity supplies = Robolectric.buildActivity(UtilsChildActivity.class, open).setup().get();
        RecyclerView list = supplies.findViewById(R.id.rv_utils_child);
        waitUntil("the child's supplies", () -> Drawer.findContaining(Drawer.laidOut(list), "Cuaderno cuadriculado A4") != null);
        // The supplies come from the family's delivered-supplies listing request.
        assertTrue(server.log.contains("POST /Familia/UtilesEntregadosMobile/Listar"));

        // "Descargar lista": the delivered list comes as a file, kept in the downloads and opened.
        View download = Drawer.find(supplies.getWindow().getDecorView(), "Descargar lista");
        while (!download.hasOnClickListeners()) download = (View) download.getParent();
        // The download tap keeps the file and then starts a view intent on it.
        download.performClick();
        waitUntil("the list opened", () -> {
            // peek, unlike get, leaves the intent queued, so every poll sees it again.
            Intent view = shadowOf(supplies.getApplication()).peekNextStartedActivity();
            return view != null && Intent.ACTION_VIEW.equals(view.getAction());
        });
        // Exactly one file must be in the app's own downloads folder, and its name must start with
        // the list prefix.
        File[] kept = supplies.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertTrue(kept.length == 1 && kept[0].getName().startsWith("Lista_de_Útiles_"));
    }

    /** The family ticks a pending supply; the list reusing its row for a delivered one leaves the tick as it was. */
    @Test
    public void aTickedSupplyStaysTickedWhenItsRowIsReused() {
        Activity home = Session.loginAs("_FAMILIA");
        Drawer.tapMenuButton(home);
        RecyclerView children = Drawer.open(home, "Útiles escolares").requireView().findViewById(R.id.dashboard_notices_list);
        waitUntil("the family's children", () -> Drawer.findContaining(Drawer.laidOut(children), "Luis") != null);
        View child = Drawer.findContaining(children, "Luis");
        while (!child.hasOnClickListeners()) child = (View) child.getParent();
        child.performClick();
        Activity supplies = Robolectric.buildActivity(UtilsChildActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = supplies.findViewById(R.id.rv_utils_child);
        waitUntil("the child's supplies", () -> Drawer.findContaining(Drawer.laidOut(list), "Caja de colores x12") != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        android.widget.CheckBox tick = row.itemView.findViewById(R.id.rbItem);
        tick.setChecked(true);
        // Binding position 1, the delivered supply, into row 0's holder and then position 0 again
        // mimics the list reusing the view. The tick set by hand must survive that round trip.
        list.getAdapter().bindViewHolder(row, 1);
        list.getAdapter().bindViewHolder(row, 0);
        assertTrue(tick.isChecked());
    }

    /** Staff (ADM016): the student with a supplies list is shown; the amount delivered now is sent on confirming. */
    @Test
    public void staffRegistersADelivery() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Útiles escolares");
        assertTrue(screen instanceof SuppliesFragment);
        RecyclerView list = screen.requireView().findViewById(R.id.supplies_list);
        waitUntil("the student's supplies", () -> Drawer.findContaining(Drawer.laidOut(list), "Cuaderno cuadriculado A4") != null);
        // Each field gets focus before its text is set, as when a user types into it.
        EditText amount = list.getChildAt(0).findViewById(R.id.supply_amount);
        amount.requestFocus();
        amount.setText("3");
        EditText deliveredBy = screen.requireView().findViewById(R.id.delivered_by);
        deliveredBy.requestFocus();
        deliveredBy.setText("Rosa Quispe");
        // card_action asks for confirmation in a dialog, whose positive button sends the delivery.
        screen.requireView().findViewById(R.id.card_action).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer reloads the student's supplies, the delivery counted: only then is what the server kept read (it
        // keeps the count before the name of who delivered).
        waitUntil("the delivery listed", () -> Drawer.findContaining(Drawer.laidOut(list), "Entregado: 3.0") != null);
        // The store's CanEnt reads as 3, while the reloaded list shows it as 3.0.
        assertEquals("3", server.store.first("utiles", "IdLisUtiDet", "U1").get("CanEnt").getAsString());
        assertEquals("Rosa Quispe", server.store.first("utiles", "IdLisUtiDet", "U1").get("PerEnt").getAsString());
    }

    /** Two students with a list: staff is asked to pick one; the screen turned meanwhile asks again, and the pick loads. */
    @Test
    public void staffPicksAStudentAfterTheScreenTurned() {
        // A copy of U1 for a second student (AC2) means two students now have a list, so the
        // screen must ask which one to show.
        JsonObject second = server.store.first("utiles", "IdLisUtiDet", "U1").deepCopy();
        second.addProperty("IdAluCicLec", "AC2");
        server.store.insertWithId("utiles", "IdLisUtiDet", second);
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Drawer.open(home, "Útiles escolares");
        waitUntil("the student picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // recreate rebuilds home as on a rotation. The picker must show again, now listing the
        // second student.
        home.recreate();
        waitUntil("the picker asked again", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && Drawer.findContaining(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sofía") != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view is enough for the list's item click. Position 1 picks the second student.
        picker.getListView().performItemClick(null, 1, 1);
        // The pick is seen on the picker's owner activity, the recreated screen.
        waitUntil("the student picked", () -> Drawer.findContaining(picker.getOwnerActivity().getWindow().getDecorView(), "(alumno2)") != null);
    }
}
