package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;

import pe.telbevio.R;
import pe.telbevio.modules.schoolarUtils.fam.UtilsChildActivity;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P14 school supplies, family side (FAM018): the family picks a child and sees what was asked and what was delivered. */
@RunWith(AppRunner.class)
public class SuppliesJobTest extends AppTestCase {

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    /** The first TextView whose text contains {@code part}. */
    static View findContaining(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the home's menu button (the toolbar's navigation icon): the drawer opens and loads the menu. */
    static void openMenu(Activity home) {
        android.view.ViewGroup bar = home.findViewById(pe.telbevio.R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
    }

    @Test
    public void familyPicksAChildAndSeesItsSupplies() {
        // Staff registered the delivery of the notebooks (the admin screen's route keeps it so).
        server.store.where("utiles", r -> "U1".equals(r.get("IdLisUtiDet").getAsString())).get(0).addProperty("CanEnt", 4);

        Activity home = Session.loginAs("_FAMILIA");
        openMenu(home);
        Fragment screen = Drawer.open(home, "Útiles escolares");
        assertTrue(screen instanceof ListFragment);
        RecyclerView children = screen.requireView().findViewById(R.id.dashboard_notices_list);
        waitUntil("the family's children", () -> findContaining(laidOut(children), "Luis") != null);
        View row = findContaining(children, "Luis");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UtilsChildActivity.class.getName(), open.getComponent().getClassName());
        Activity supplies = Robolectric.buildActivity(UtilsChildActivity.class, open).setup().get();
        RecyclerView list = supplies.findViewById(R.id.rv_utils_child);
        waitUntil("the child's supplies", () -> findContaining(laidOut(list), "Cuaderno cuadriculado A4") != null);
        assertTrue(server.log.contains("POST /Familia/UtilesEntregadosMobile/Listar"));
    }
}
