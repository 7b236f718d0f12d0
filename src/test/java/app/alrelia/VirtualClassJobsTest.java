package app.alrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import pe.telbevio.modules.publication.details.PublicationDetails;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P09 virtual classes: a student lists the school year's video conferences and opens one (menu "Clase virtual", ALU005). */
@RunWith(AppRunner.class)
public class VirtualClassJobsTest extends AppTestCase {

    @Test
    public void studentListsVirtualClassesAndOpensOne() {
        Activity home = Session.loginAs("_ALUMNO");
        AlreLiaFragment classes = (AlreLiaFragment) Drawer.open(home, "Clase virtual");
        waitUntil("the virtual classes", () -> ((java.util.List<?>) classes.adapter.items).size() == 1);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarVideoconferenciaSIANET"));
        waitUntil("the class's row", () -> Drawer.find(classes.requireView(), "Repaso de fracciones") != null);
        View row = Drawer.find(classes.requireView(), "Repaso de fracciones");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(PublicationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("20", details.getStringExtra("idGesAca"));
        assertEquals("_CLASE_VIRTUAL", details.getStringExtra("typeGesAca"));
        assertTrue(details.getStringExtra("video").contains("VC1"));
    }
}
