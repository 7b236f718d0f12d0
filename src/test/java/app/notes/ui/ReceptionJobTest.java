package app.notes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import pe.telbevio.R;
import pe.telbevio.modules.reception.ReceptionDetailsActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P14 reception (ADM018): staff see the visits reception registered for them and open one, which marks it read. */
@RunWith(AppRunner.class)
public class ReceptionJobTest extends AppTestCase {

    @Test
    public void staffSeeTheirVisitsAndOpenOne() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Recepción");
        assertTrue(screen instanceof SchoolListFragment);
        RecyclerView list = screen.requireView().findViewById(R.id.rv_results);
        waitUntil("the visits", () -> Drawer.findContaining(Drawer.laidOut(list), "Entrega de constancias") != null);
        assertTrue(server.log.contains("POST /counter/listar"));

        View row = Drawer.findContaining(list, "Entrega de constancias");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ReceptionDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));

        // The details show the visit and, once read, the server keeps it as read.
        Activity details = Robolectric.buildActivity(ReceptionDetailsActivity.class, open).setup().get();
        waitUntil("the visit read", () -> "true".equals(server.store.first("counter_visitas", "IdCou", "1").get("Lei").getAsString()));
        assertTrue(AppTestCase.visibleTexts(details.getWindow().getDecorView()).toString().contains("Entrega de constancias"));
        assertTrue(server.log.contains("POST /Counter/ActualizarLeido"));
    }
}
