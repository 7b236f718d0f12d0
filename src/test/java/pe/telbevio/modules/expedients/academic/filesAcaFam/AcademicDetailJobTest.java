/*
 * Both tests build the family's academic expedient screen directly with the extras a notification
 * carries. The first checks that the HTML handed to the WebView holds the expedient's title and
 * text, and that the store's read flag is set. The second hides the expedient from families first.
 * It then checks that nothing is loaded into the page and that the read flag stays false.
 */
package pe.telbevio.modules.expedients.academic.filesAcaFam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import pe.telbevio.R;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Session;

/** Academic expedient, family side: a notified expedient opens, shows, and the school sees it read. */
@RunWith(AppRunner.class)
public class AcademicDetailJobTest extends AppTestCase {

    @Test
    public void familyOpensANotifiedAcademicExpedientAndTheSchoolSeesItRead() {
        Activity home = Session.loginAs("_FAMILIA");
        // What the home does with an "_EXPEDIENT_ACADEMIC" notification (SiaNetActivity.openTypedNotification).
        Intent open = new Intent(home, FilesAcademicDetailsActivity.class).putExtra("idEx", "1").putExtra("name", "Luis");
        FilesAcademicDetailsActivity details = Robolectric.buildActivity(FilesAcademicDetailsActivity.class, open).setup().get();
        WebView page = details.findViewById(R.id.description_web);
        waitUntil("the expedient", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The loaded HTML is passed as the failure message, so a failing run prints what was
        // actually shown.
        assertTrue(shown, shown.contains("Plan de refuerzo en matemática") && shown.contains("Refuerzo dos veces por semana."));
        // Opening the expedient is what marks it read on the server side.
        assertTrue(server.store.first("exp_academicos", "IdExpAca", "1").get("LeiFam").getAsBoolean());
    }

    @Test
    public void anExpedientHiddenFromFamiliesDoesNotOpenForAFamily() {
        // The visibility flag is changed before sign-in, so the server sees it hidden from the
        // first request on.
        server.store.first("exp_academicos", "IdExpAca", "1").addProperty("VisFam", false);
        Activity home = Session.loginAs("_FAMILIA");
        Intent open = new Intent(home, FilesAcademicDetailsActivity.class).putExtra("idEx", "1").putExtra("name", "Luis");
        FilesAcademicDetailsActivity details = Robolectric.buildActivity(FilesAcademicDetailsActivity.class, open).setup().get();
        // No page ever arrives in this case, so the wait is on the progress dialog closing
        // instead.
        waitUntil("the school's answer", () -> !details.getProgress().isShowing());
        // A null here means loadDataWithBaseURL was never called on the WebView.
        assertNull(shadowOf((WebView) details.findViewById(R.id.description_web)).getLastLoadDataWithBaseURL());
        assertFalse(server.store.first("exp_academicos", "IdExpAca", "1").get("LeiFam").getAsBoolean());
    }
}
