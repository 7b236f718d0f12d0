/*
 * Runs the library screen end to end as a signed-in student: each test opens the drawer's
 * "Biblioteca" entry, waits for the catalog list to show a title, then taps one of two cards in
 * that title's row. The reserve card starts the reserve activity, which the test builds from the
 * captured intent, fills in and sends, then polls the server's store for the kept reservation. The
 * cover card opens the book's page, whose visible texts are checked.
 */
package app.library;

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
import pe.telbevio.modules.library.student.LibraryInfo;
import pe.telbevio.modules.library.student.LibraryReserve;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Library (ALU017): a student finds a book in the catalog and reserves it. */
@RunWith(AppRunner.class)
public class LibraryJobTest extends AppTestCase {

    @Test
    public void studentReservesABook() {
        // The device's name, sent with the reservation (a device has one; the test device does not).
        android.provider.Settings.Global.putString(androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getContentResolver(), "device_name", "Tablet del alumno");
        Activity home = Session.loginAs("_ALUMNO");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Biblioteca");
        assertTrue(screen instanceof LibraryFragment);
        RecyclerView list = screen.requireView().findViewById(R.id.rv_results);
        // The catalog arrives asynchronously, and a RecyclerView only creates rows when laid out,
        // so each poll lays the list out before searching it.
        waitUntil("the catalog", () -> Drawer.findContaining(Drawer.laidOut(list), "Cien años de soledad") != null);

        View row = Drawer.findContaining(list, "Cien años de soledad");
        while (row.findViewById(R.id.files_ps_list_category_card3) == null) row = (View) row.getParent();
        row.findViewById(R.id.files_ps_list_category_card3).performClick();
        // Robolectric records the started intent without launching it, so the test builds the
        // activity itself from it.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LibraryReserve.class.getName(), open.getComponent().getClassName());
        // The book's id travels as the idMat extra; the kept reservation must carry the same id.
        assertEquals("M1", open.getStringExtra("idMat"));

        LibraryReserve reserve = Robolectric.buildActivity(LibraryReserve.class, open).setup().get();
        waitUntil("the reserve form", () -> {
            // The form's data may not be ready yet, so a RuntimeException counts as not ready
            // rather than a failure.
            try {
                return reserve.getSystemData() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        reserve.b.observation.setText("Para el trabajo de literatura");
        reserve.b.secondCard.performClick();
        // Matches on both the id and the typed observation, so only this reservation satisfies the
        // wait.
        waitUntil("the reservation kept", () -> !server.store.where("biblioteca_reservas", r ->
                "M1".equals(r.get("IdMat").getAsString()) && r.toString().contains("Para el trabajo de literatura")).isEmpty());
    }

    /** A student opens a book's page from the catalog's cover card: its catalogue data and topics. */
    @Test
    public void studentOpensABooksPage() {
        Activity home = Session.loginAs("_ALUMNO");
        Drawer.tapMenuButton(home);
        RecyclerView list = Drawer.open(home, "Biblioteca").requireView().findViewById(R.id.rv_results);
        waitUntil("the catalog", () -> Drawer.findContaining(Drawer.laidOut(list), "Cien años de soledad") != null);
        View row = Drawer.findContaining(list, "Cien años de soledad");
        while (row.findViewById(R.id.cv_material_cover) == null) row = (View) row.getParent();
        row.findViewById(R.id.cv_material_cover).performClick();

        LibraryInfo page = (LibraryInfo) followStartedActivity(home);
        waitUntil("the book's page", () -> visibleTexts(page.getWindow().getDecorView()).contains("Cien años de soledad"));
        java.util.List<String> shown = visibleTexts(page.getWindow().getDecorView());
        // Prints every visible text on failure, showing which field is missing.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("García Márquez, Gabriel", "Sudamericana", "978-0307474728", "Realismo mágico")));
    }
}
