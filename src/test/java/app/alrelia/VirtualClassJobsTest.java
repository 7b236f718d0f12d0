/*
 * A logged-in student opens the virtual-class menu, waits for its single class row and clicks it,
 * and the row starts the publication details screen with the class's extras. The second test
 * builds that details screen, waits for its page to register the JavaScript bridge, and calls the
 * bridge as the page's button would. That call must save the student's attendance on the server
 * and start a VIEW intent for the meeting's link. The shared helper openClass returns the intent
 * that the row's click started.
 */
package app.alrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;

import app.response.JavascriptBridge;

import pe.telbevio.modules.publication.details.PublicationDetails;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Virtual classes: a student lists the school year's video conferences, opens one and joins it (menu "Clase virtual", ALU005). */
@RunWith(AppRunner.class)
public class VirtualClassJobsTest extends AppTestCase {

    @Test
    public void studentListsVirtualClassesAndOpensOne() {
        Activity home = Session.loginAs("_ALUMNO");
        Intent details = openClass(home);
        // The list is fetched by a POST to the server's video-conference listing route.
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarVideoconferenciaSIANET"));
        assertEquals(PublicationDetails.class.getName(), details.getComponent().getClassName());
        // The details screen receives the academic item's id, its type and a video extra that
        // names the conference.
        assertEquals("20", details.getStringExtra("idGesAca"));
        assertEquals("_CLASE_VIRTUAL", details.getStringExtra("typeGesAca"));
        assertTrue(details.getStringExtra("video").contains("VC1"));
    }

    /** The class's page offers "Ir a clases"; joining keeps the student's attendance, then opens the meeting's link. */
    @Test
    public void studentJoinsAVirtualClass() {
        Activity home = Session.loginAs("_ALUMNO");
        // The details screen is built from the intent that the row started.
        PublicationDetails details = Robolectric.buildActivity(PublicationDetails.class, openClass(home)).setup().get();
        WebView page = details.contentBinding.webView;
        // The bridge named "Android" is registered when the page is ready, so the test waits for
        // it before reading the loaded HTML.
        waitUntil("the class's page", () -> shadowOf(page).getJavascriptInterface("Android") != null);
        // The page is loaded from a string with loadDataWithBaseURL, so its HTML is read back from
        // the shadow.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ir a clases"));
        // The page's button calls the screen's bridge.
        ((JavascriptBridge) shadowOf(page).getJavascriptInterface("Android")).getLink();
        // A one-slot array lets the lambda below keep the found intent.
        Intent[] meeting = new Intent[1];
        waitUntil("the meeting's link opened", () -> {
            // The screen's permission requests are starts too.
            for (Intent started; (started = shadowOf(details).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) meeting[0] = started;
            }
            return meeting[0] != null;
        });
        // The link opened is the meeting's URL as returned by the server.
        assertEquals("http://127.0.0.1/meet/mat-1a", meeting[0].getDataString());
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/IrVideoconferencia"));
        // Joining saves an attendance row for the student's course enrolment "AC1" with type "T1".
        assertEquals("T1", server.store.first("asistenciaCurso", "IdAluCicLec", "AC1").get("IdAsiTip").getAsString());
    }

    /** The student's "Clase virtual" list -> the class's row: what it starts. */
    private Intent openClass(Activity home) {
        AlreLiaFragment classes = (AlreLiaFragment) Drawer.open(home, "Clase virtual");
        // The list must hold exactly one class before its row is searched for.
        waitUntil("the virtual classes", () -> ((java.util.List<?>) classes.adapter.items).size() == 1);
        waitUntil("the class's row", () -> Drawer.find(classes.requireView(), "Repaso de fracciones") != null);
        View row = Drawer.find(classes.requireView(), "Repaso de fracciones");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The row's click starts the details screen, and that started intent is returned.
        return shadowOf(home).getNextStartedActivity();
    }
}
