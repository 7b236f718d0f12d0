/*
 * Builds the family's psychology expedient screen with the extras a notification carries and waits
 * for HTML to load into its WebView. It checks the expedient's title and text and the store's read
 * flag. It then finds the attachment row and walks up to its clickable ancestor. It clicks that
 * ancestor and downloads from the "dir" address handed to the started service, checking the
 * content comes from that expedient.
 */
package pe.telbevio.modules.expedients.psychology.fam;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import pe.telbevio.R;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Psychology expedient, family side: a notified expedient opens, shows, and the school sees it read. */
@RunWith(AppRunner.class)
public class PsychologyDetailJobTest extends AppTestCase {

    @Test
    public void familyOpensANotifiedExpedientAndTheSchoolSeesItRead() throws Exception {
        Activity home = Session.loginAs("_FAMILIA");
        // What the home does with an "_EXPEDIENT_PSYCHOLOGY" notification (SiaNetActivity.openTypedNotification).
        Intent open = new Intent(home, PsDetailsActivity.class).putExtra("idExPs", "1").putExtra("name", "Luis");
        PsDetailsActivity details = Robolectric.buildActivity(PsDetailsActivity.class, open).setup().get();
        WebView page = details.findViewById(R.id.description_web);
        // Polled because the page is loaded only after the server's answer arrives.
        waitUntil("the expedient", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Entrevista inicial") && shown.contains("Acompañar las tareas en casa."));
        // Opening the expedient sets its family-read flag in the store.
        assertTrue(server.store.first("exp_psicologicos", "IdExpPsi", "1").get("LeiFam").getAsBoolean());

        // Its attachment is downloaded from the link the school gives.
        RecyclerView files = Drawer.laidOut(details.binding.recyclerView);
        View file = Drawer.findContaining(files, "entrevista_inicial.pdf");
        while (!file.hasOnClickListeners()) file = (View) file.getParent();
        file.performClick();
        String link = shadowOf(details).getNextStartedService().getStringExtra("dir");
        try (InputStream in = new URL(link).openStream()) {
            // The downloaded bytes are decoded as UTF-8, and the expedient's title must appear in
            // them.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Entrevista inicial"));
        }
    }
}
